/*
 * Query parameter names that ApiInterface statically imports for the place-search requests.
 */
package com.privovia.network.retrofit;

public class ApiKeys {
    static final String LOCATION = "location";
    static final String RADIUS = "radius";
    static final String KEY = "key";
    static final String INPUT = "input";
}
