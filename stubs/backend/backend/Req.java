/*
 * Part of the backend stand-in (see Backend): one request's params, from the query, a form body
 * or a multipart body, and its uploaded files.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Req {

    public final String method;
    public final String path;
    public final Map<String, String> params = new LinkedHashMap<>();
    /** field name -> uploaded files' bytes, in the order sent */
    public final Map<String, List<byte[]>> files = new HashMap<>();

    Req(String method, String path) {
        this.method = method;
        this.path = path;
    }

    static Req parse(HttpExchange exchange, String path) throws IOException {
        Req req = new Req(exchange.getRequestMethod(), path);
        String raw = exchange.getRequestURI().toString();
        req.addForm(raw.contains("?") ? raw.substring(raw.indexOf('?') + 1) : null);
        byte[] body = Backend.readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            req.addMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (body.length > 0) {
            req.addForm(new String(body, StandardCharsets.UTF_8));
        }
        return req;
    }

    private void addForm(String form) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private void addMultipart(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                files.computeIfAbsent(name.group(1), k -> new ArrayList<>()).add(bytes);
            } else {
                params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    /** The param, or "" when absent. */
    public String str(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    public boolean has(String name) {
        return !str(name).isEmpty();
    }

    /** The param as an int; 0 when absent or not a number. */
    public int num(String name) {
        try {
            return Integer.parseInt(str(name).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public List<byte[]> files(String name) {
        List<byte[]> list = files.get(name);
        return list == null ? Collections.<byte[]>emptyList() : list;
    }

    /**
     * One page of the list: page number from startnum or pageNo (1-based), size from endnum, num or
     * pageSize (20 when none).
     */
    public <T> List<T> page(List<T> all) {
        int page = has("pageNo") ? num("pageNo") : has("startnum") ? num("startnum") : 1;
        int size = has("pageSize") ? num("pageSize") : has("endnum") ? num("endnum") : has("num") ? num("num") : 20;
        return slice(all, page, size);
    }

    /** One page of the list, by a caller's own keys: page number (1-based) and size (20 when none). */
    public <T> List<T> page(List<T> all, String pageKey, String sizeKey) {
        return slice(all, has(pageKey) ? num(pageKey) : 1, has(sizeKey) ? num(sizeKey) : 20);
    }

    private static <T> List<T> slice(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }
}
