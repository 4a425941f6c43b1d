// Stand-in for the app's backend server (stubs/server): one API method, registered by name in
// StubServer's table and answered at POST /api/<name>.
package stubserver;

interface Endpoint {
    /** Returns the reply's data (a JsonElement, a String or null); throws ApiError to refuse. */
    Object call(Store s, Req r);
}
