/*
 * Declares an analytics backend that can be initialized, enabled or disabled, fed page views,
 * events and custom variables, and dispatched.
 */
package com.selleren.interfaces;

public interface AnalyticsResolver {

    public void initialize();

    public void trackPageView(String pageId);

    public void trackEvent(String category, String action, String label, int value);

    public void dispatch();

    public void setEnabled(boolean enabled);

    public void setCustomVar(int key, String name, String value, int scope);
}
