/*
 * Base for ad outcome events carrying a name and message, reporting its AdStatus as the event
 * result. reset clears the count, then blanks both strings.
 */
package com.galtara.ui.events;

public abstract class AdResult extends BaseEvent implements AdEvent
{
    public String name;
    public String message;
    
    @Override
    public final void reset() {
        super.reset();
        this.message = "";
        this.name = "";
    }
    
    public abstract AdStatus getStatus();
    
    @Override
    public Object getResult() {
        return this.getStatus();
    }
}
