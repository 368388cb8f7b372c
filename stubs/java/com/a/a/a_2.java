// Stand-in for the disk cache library the app was built with (not served). init (a(Context, long))
// opens a cache folder of at most the given number of bytes under the app's cache dir; put
// (a(String, Object)) writes the value as JSON to one file per key, dropping the least recently
// used files when the folder grows past its size; get (a(String, Class)) reads it back and throws
// when the key is missing. Read back as a map, the JSON is untyped, as with the original: objects
// become HashMaps with String keys and every number a Double.
package com.a.a;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class a_2 {
    private static File dir;
    private static long maxSize;

    public static synchronized void a(Context context, long size) throws IOException {
        File folder = new File(context.getCacheDir(), "disk_cache");
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("cannot create " + folder);
        }
        dir = folder;
        maxSize = size;
    }

    public static synchronized void a(String key, Object value) throws IOException {
        byte[] data = JSON.toJSONString(value, SerializerFeature.WriteNonStringKeyAsString).getBytes(StandardCharsets.UTF_8);
        if (data.length > maxSize) {
            throw new IOException("value of " + data.length + " bytes is larger than the cache");
        }
        File file = file(key);
        OutputStream out = new FileOutputStream(file);
        try {
            out.write(data);
        } finally {
            out.close();
        }
        File[] files = dir.listFiles();
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File f1, File f2) {
                return Long.compare(f1.lastModified(), f2.lastModified());
            }
        });
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        for (int i = 0; total > maxSize && i < files.length; i++) {
            if (!files[i].equals(file)) {
                total -= files[i].length();
                files[i].delete();
            }
        }
    }

    public static synchronized <T> T a(String key, Class<T> type) throws IOException {
        File file = file(key);
        if (!file.isFile()) {
            throw new FileNotFoundException("no cached value for " + key);
        }
        file.setLastModified(System.currentTimeMillis());
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        if (type.isAssignableFrom(HashMap.class)) {
            return type.cast(untyped(JSON.parse(text)));
        }
        return JSON.parseObject(text, type);
    }

    private static File file(String key) throws IOException {
        if (dir == null) {
            throw new IOException("cache not initialised");
        }
        return new File(dir, URLEncoder.encode(key, "UTF-8"));
    }

    private static Object untyped(Object value) {
        if (value instanceof Map) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                map.put(String.valueOf(e.getKey()), untyped(e.getValue()));
            }
            return map;
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<Object>();
            for (Object o : (List<?>) value) {
                list.add(untyped(o));
            }
            return list;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        return value;
    }
}
