/* Stand-in for the Facebook SDK's Graph response (see stubs/signin/README.md). */
package com.facebook;

public class GraphResponse {
}
