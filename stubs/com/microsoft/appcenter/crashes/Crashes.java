// Stand-in for App Center Crashes: only named as a service class to start.
package com.microsoft.appcenter.crashes;

/**
 * Empty, unlike App Center's Crashes.
 */
public final class Crashes {
}
