// Stand-in for the Facebook Android SDK (not served): only the members the app calls.
package com.facebook;

public class GraphResponse {
}
