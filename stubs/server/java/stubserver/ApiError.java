// Stand-in for the app's backend server (stubs/server): a refusal, answered as the envelope
// {code, msg} with a code other than 200 (402 = no membership left).
package stubserver;

class ApiError extends RuntimeException {
    final int code;

    ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
