// Stand-in for the AdColony SDK: a zone that had no fill.
package com.adcolony.sdk;

public class AdColonyZone {
}
