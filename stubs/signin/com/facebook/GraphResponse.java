package com.facebook;

/** Stand-in for the Facebook SDK's Graph response (see stubs/facebook/README.md). */
public class GraphResponse {
}
