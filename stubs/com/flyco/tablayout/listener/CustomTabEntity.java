// Small replacement for the FlycoTabLayout library, which no registry here serves: one tab's data.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
