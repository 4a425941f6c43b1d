// Stand-in for the app's backend server (stubs/server): the form fields of one request
// (multipart or url-encoded, plus the query string) and its uploaded file parts.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.Collections;
import java.util.List;
import java.util.Map;

class Req {
    final Map<String, List<String>> params;
    /** Field name -> temporary path of the uploaded part (deleted once the reply is sent). */
    final Map<String, String> files;
    /** The reply's msg; an endpoint may change it. */
    String msg = "success";

    Req(Map<String, List<String>> params, Map<String, String> files) {
        this.params = params;
        this.files = files;
    }

    /** The field's (first) value, trimmed; "" when absent. */
    String s(String name) {
        List<String> v = params.get(name);
        return v == null || v.isEmpty() || v.get(0) == null ? "" : v.get(0).trim();
    }

    /** The field as an int; 0 when absent or not a number. */
    int i(String name) {
        try {
            return (int) Double.parseDouble(s(name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    double d(String name) {
        try {
            return Double.parseDouble(s(name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Every value of a repeated field such as type_id[]. */
    List<String> list(String name) {
        List<String> v = params.get(name);
        return v == null ? Collections.<String>emptyList() : v;
    }

    /** A field holding a JSON array (e.g. shop_images); an empty array when absent or not one. */
    JsonArray array(String name) {
        try {
            JsonElement e = JsonParser.parseString(s(name));
            if (e.isJsonArray()) {
                return e.getAsJsonArray();
            }
        } catch (RuntimeException ignored) {
            // not JSON: treated as no items
        }
        return new JsonArray();
    }

    /** The value, refused with code 400 and the message when empty. */
    String need(String name, String msg) {
        String v = s(name);
        if (v.isEmpty()) {
            throw new ApiError(400, msg);
        }
        return v;
    }
}
