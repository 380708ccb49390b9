// Stand-in for Firebase Performance Monitoring (not wired here): a named trace; nothing is sent.
package com.google.firebase.perf.metrics;

import java.util.HashMap;
import java.util.Map;

public class Trace {
    private final String name;
    private final Map<String, String> attributes = new HashMap<>();

    public Trace(String name) { this.name = name; }

    public void start() { }

    public void stop() { }

    public void putAttribute(String attribute, String value) { attributes.put(attribute, value); }

    public String getAttribute(String attribute) { return attributes.get(attribute); }
}
