// Part of the shop's server stand-in: one request's parameters, from the query, a JSON body, a url-encoded or multipart form, or the HTTP headers.
package com.renvero.shop;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Req {
    final Map<String, JsonElement> p = new HashMap<>();
    /** File parts by field name. */
    final Map<String, byte[]> files = new LinkedHashMap<>();
    private final Headers headers;

    Req(HttpExchange ex) throws IOException {
        headers = ex.getRequestHeaders();
        form(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(headers.getFirst("Content-Type"));
        if (body.length == 0) {
            return;
        }
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (type.toLowerCase(Locale.ROOT).startsWith("multipart/") && b.find()) {
            multipart(new String(body, StandardCharsets.ISO_8859_1), b.group(1));
        } else if (type.toLowerCase(Locale.ROOT).contains("x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8));
        } else {
            try {
                JsonElement j = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (j.isJsonObject()) {
                    p.putAll(j.getAsJsonObject().asMap());
                }
            } catch (JsonParseException e) {
                // not JSON: no parameters from the body
            }
        }
    }

    /** A parameter as text: body, form or query first, else the HTTP header of that name. */
    String s(String k) {
        JsonElement e = p.get(k);
        if (e == null || e.isJsonNull()) {
            String h = headers.getFirst(k);
            if (h == null) {
                return null;
            }
            // Header bytes are read as ISO-8859-1; a UTF-8 or %-encoded value is turned back into text.
            h = new String(h.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            return h.contains("%") ? decode(h) : h;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    boolean has(String k) {
        return s(k) != null;
    }

    int i(String k, int def) {
        return (int) d(k, def);
    }

    double d(String k, double def) {
        String v = s(k);
        if (v == null || v.trim().isEmpty()) {
            return def;
        }
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw new ShopServer.Fail("参数格式不正确: " + k);
        }
    }

    private void form(String s) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            String k = decode(eq < 0 ? kv : kv.substring(0, eq));
            p.put(k, new JsonPrimitive(eq < 0 ? "" : decode(kv.substring(eq + 1))));
        }
    }

    /** The body as ISO-8859-1 text, so each char is one byte. */
    private void multipart(String body, String boundary) {
        for (String part : body.split("--" + Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) {
                continue;
            }
            String head = part.substring(0, end);
            String data = part.substring(end + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                files.put(name.group(1), bytes);
            } else {
                p.put(name.group(1), new JsonPrimitive(new String(bytes, StandardCharsets.UTF_8)));
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
