// Stand-in for citypickerview (com.lljjcoder), which Maven Central does not serve; written from this app's callers.
package com.lljjcoder.bean;

public class DistrictBean {
    private final String name;

    public DistrictBean(String name) { this.name = name; }

    public String getName() { return name; }

    @Override
    public String toString() { return name; }
}
