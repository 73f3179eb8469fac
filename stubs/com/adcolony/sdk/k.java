// Stand-in for the AdColony SDK: a reward; a is the amount, b the reward name.
package com.adcolony.sdk;

public class k {
    public int a;
    public String b;

    public k(int amount, String name) {
        a = amount;
        b = name;
    }
}
