/*
 * Resolves Swing look-and-feels, classes, public methods and resources by name, and when the
 * direct lookup fails, retries with a substitute name taken from a static table. Each public
 * method first tries the normal platform call. Only on failure does it build a string key from its
 * input, pass it through decodeKey's character shift and look that key up in lookupTable. The
 * table is filled once in the static initializer and only read afterwards, so all methods share it
 * with no further setup. A missing entry means the original failure is reported, or, for
 * resources, a null URL is returned.
 */
package com.brabetix.runtimedh;

import java.lang.reflect.Method;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * Resolves classes, methods, resources and look-and-feels by name, falling back
 * to the mapped names in the lookup table when the original name cannot be found.
 */
public class LookAndFeelLoader {
    /**
     * Keys are stored in the shifted form that decodeKey produces, not as the plain names callers
     * pass, while values are plain names used directly for the retry. Hashtable rejects null keys,
     * and decodeKey always returns a non-null String, so get is never handed null.
     */
    private static Hashtable lookupTable = new Hashtable();

    static {
        // Entries are added in order, and a put with a key already present replaces the earlier
        // value, so for equal keys the last put wins.
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
        lookupTable.put("", "");
    }

    public static void loadLookAndFeel(String className) throws UnsupportedLookAndFeelException, IllegalAccessException, InstantiationException, ClassNotFoundException {
        try {
            // Any Throwable from this attempt, runtime errors included, is caught, so the table
            // fallback gets a chance before anything reaches the caller.
            UIManager.setLookAndFeel(className);
        } catch (Throwable throwable) {
            // The key is the shifted class name itself. When a mapping exists, the retry's own
            // exceptions propagate unchanged; otherwise the original throwable is rethrown under
            // its declared type.
            String mapped = (String) lookupTable.get(decodeKey(className));
            if (mapped != null)
                UIManager.setLookAndFeel(mapped);
            else if (throwable instanceof ClassNotFoundException)
                throw (ClassNotFoundException) throwable;
            else if (throwable instanceof InstantiationException)
                throw (InstantiationException) throwable;
            else if (throwable instanceof IllegalAccessException)
                throw (IllegalAccessException) throwable;
            else if (throwable instanceof UnsupportedLookAndFeelException)
                throw (UnsupportedLookAndFeelException) throwable;
            else if (throwable instanceof RuntimeException)
                throw (RuntimeException) throwable;
            else if (throwable instanceof Error)
                throw (Error) throwable;
        }
    }

    // Shifts each 7-bit character above 0x0B by 11 (wrapping within 7 bits) to form the table key.
    private static final String decodeKey(String key) {
        char chars[] = key.toCharArray();
        // Worked example: 'A' (65) becomes 76, which is 'L', and 'z' (122) gives 133, masked with
        // 0x7f to 5. Characters at or below 11 are skipped, and any char above 127 is left as it
        // is, because the OR test only holds for values within 0 to 127.
        for (int i = chars.length - 1; i >= 0; i--) {
            char c = chars[i];
            if (c <= '\013')
                continue;
            if ((c | 0x7f) == 127)
                chars[i] = (char) ((c + 11) & 0x7f);
        }

        return new String(chars);
    }

    public static URL findResource(Class owner, String name) {
        // A null name returns null at once; a non-null name must be non-empty, since its first
        // character is read below.
        if (name == null)
            return null;
        URL url = owner.getResource(name);
        if (url == null) {
            String empty = "";
            String path = "";
            String simpleName = "";
            String extension = "";
            StringBuffer buffer = new StringBuffer();
            // A leading slash marks a name relative to the classpath root, so the key gets no
            // package prefix. Otherwise the owner's package name starts the key, and Math.max
            // turns a missing dot into an empty prefix for classes in the default package.
            if (name.charAt(0) == '/') {
                name = name.substring(1, name.length());
                String base = "";
            } else {
                String ownerName = owner.getName();
                buffer.append(ownerName.substring(0, Math.max(0, ownerName.lastIndexOf('.'))));
            }
            // Only the last dot splits off the extension, so for owner com.a.Foo and name
            // img/icon.png the key becomes com.a.img.icon with extension .png.
            int i = name.lastIndexOf('.');
            if (buffer.length() > 0)
                buffer.append('.');
            if (i != -1) {
                path = name.substring(0, i);
                path = path.replace('/', '.');
                path = path.replace('\\', '.');
                buffer.append(path);
                extension = name.substring(i, name.length());
            } else {
                path = name.replace('/', '.');
                path = path.replace('\\', '.');
                buffer.append(path);
            }
            // path is cut to its last segment, icon in the example, which is reused as the file
            // name when the mapped path is rebuilt.
            int j = path.lastIndexOf('.');
            if (j != -1) {
                simpleName = path.substring(j + 1, path.length());
                path = simpleName;
            }
            String mapped = buffer.toString();
            mapped = (String) lookupTable.get(decodeKey(mapped));
            if (mapped != null) {
                buffer = new StringBuffer();
                buffer.append('/');
                // Without an extension the whole mapped name becomes the path. With one, only the
                // mapped package part is kept and the original simple name is appended, so a
                // mapped x.y.z gives /x/y/icon.png and a mapped name without dots gives /icon.png.
                if (extension.equals("")) {
                    mapped = mapped.replace('.', '/');
                    buffer.append(mapped);
                } else {
                    j = mapped.lastIndexOf('.');
                    if (j != -1) {
                        mapped = mapped.substring(0, j);
                        buffer.append(mapped.replace('.', '/'));
                        buffer.append('/');
                        buffer.append(path);
                    } else {
                        buffer.append(path);
                    }
                }
                buffer.append(extension);
                String resourcePath = buffer.toString();
                URL mappedUrl = owner.getResource(resourcePath);
                if (mappedUrl != null)
                    return mappedUrl;
                // If the slash form is not found, the same path is tried once more with backslash
                // separators after the leading slash, for example /x\y\icon.png, and that result,
                // possibly null, is returned.
                String backslashPath = resourcePath.substring(1, resourcePath.length());
                backslashPath = backslashPath.replace('/', '\\');
                url = owner.getResource('/' + backslashPath);
            }
        }
        // Here url holds either the direct result, when it was found, or null when no mapping
        // existed for the key.
        return url;
    }

    public static Method findMethod(Class owner, String methodName, Class parameterTypes[])
            throws NoSuchMethodException {
        try {
            return owner.getMethod(methodName, parameterTypes);
        } catch (NoSuchMethodException e) {
            // The key has the form owner/method(params): the owner keeps its dots, each parameter
            // becomes L plus its name with slashes plus a semicolon, and null entries are skipped.
            // For method run on com.a.Foo with one String parameter the key is
            // com.a.Foo/run(Ljava/lang/String;). Primitive types are written the same way, so int
            // appears as Lint;.
            StringBuffer signature = new StringBuffer(owner.getName());
            signature.append('/');
            signature.append(methodName);
            signature.append('(');
            if (parameterTypes != null)
                for (int i = 0; i < parameterTypes.length; i++) {
                    Class type = parameterTypes[i];
                    if (type != null) {
                        signature.append('L');
                        String typeName = type.getName();
                        typeName = typeName.replace('.', '/');
                        signature.append(typeName);
                        signature.append(';');
                    }
                }

            signature.append(')');
            String mapped = signature.toString();
            mapped = (String) lookupTable.get(decodeKey(mapped));
            // The mapped value is used only as the method name and the parameter types stay the
            // same, so a failure here throws a new NoSuchMethodException rather than the original
            // one.
            if (mapped != null)
                return owner.getMethod(mapped, parameterTypes);
            else
                throw e;
        }
    }

    public static Class loadClass(String className) throws ClassNotFoundException {
        try {
            // Only ClassNotFoundException triggers the fallback; other errors from forName
            // propagate directly.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // The shifted class name is the key. A mapped name is loaded with the same
            // Class.forName call, and with no entry the original exception is rethrown.
            String mapped = (String) lookupTable.get(decodeKey(className));
            if (mapped != null)
                return Class.forName(mapped);
            else
                throw e;
        }
    }
}
