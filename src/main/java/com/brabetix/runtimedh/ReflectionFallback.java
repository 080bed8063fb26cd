package com.brabetix.runtimedh;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class ReflectionFallback {

    public static void installLookAndFeel(String laf) throws UnsupportedLookAndFeelException,
        IllegalAccessException,
        InstantiationException,
        ClassNotFoundException {
        try {
            UIManager.setLookAndFeel(laf);
        } catch (Throwable source) {
	    Object target = _myTable.get(mapKey(laf));
            if (target != null)
                UIManager.setLookAndFeel((String) target);
            else {
                if (source instanceof ClassNotFoundException) 
                    throw (ClassNotFoundException) source;
                else if (source instanceof InstantiationException)
                    throw (InstantiationException) source;
                else if (source instanceof IllegalAccessException)
                    throw (IllegalAccessException) source;
                else if (source instanceof UnsupportedLookAndFeelException)
                    throw (UnsupportedLookAndFeelException) source;
                else if (source instanceof RuntimeException)
                    throw (RuntimeException) source;
                else if (source instanceof Error)
                    throw (Error) source;
            }
        }
    }


    // Shifts every 7-bit character above '\u000B' by 11, wrapping within 7 bits, to form the table key.
    private static final String mapKey(String key) {
        char mykey[] = key.toCharArray();
        for (int i = mykey.length -1; i >= 0; i--) {
            if (mykey[i] > '\u000B' && (mykey[i] | '\u007F') == '\u007F') 
                mykey[i] = (char) ((mykey[i] + '\u000B') & 127);
        }
        return new String(mykey);
    }

    // Maps scrambled original names to the names to fall back on.
    private static Hashtable _myTable;

    public static URL findResourceUrl(Class cls, String path) {
        if (path == null)
            return null;
        URL  newpath = cls.getResource(path);
        if (newpath == null) {
            String fname = "", pname = "", cname = "", ext = "";
            StringBuffer buffer = new StringBuffer();
            if (path.charAt(0) == '/') {
                path = path.substring(1, path.length());
                ext = "";
            }
            else {
                cname = cls.getName();
                buffer.append(cname.substring(0, Math.max(0, cname.lastIndexOf('.'))));
            }
            int idx = path.lastIndexOf('.');
            if (buffer.length() > 0)
                buffer.append('.');
            if (idx != -1) {
                String rstr = path.substring(0, idx).replace('/', '.');
                rstr = rstr.replace('\\', '.');
                buffer.append(rstr);
                ext = path.substring(idx, path.length()); 
                fname = rstr;
            }
            else {
                String rstr = path.replace('/', '.');
                rstr = rstr.replace('\\', '.');
                buffer.append(rstr);
                ext = "";
                fname = rstr;
            }
            idx = fname.lastIndexOf('.');
            if (idx != -1)
                fname = fname.substring(idx + 1, fname.length());

            Object target = _myTable.get(mapKey(buffer.toString()));

            if (target != null) {
                buffer = new StringBuffer();
                buffer.append('/');
                if (ext.equals("")) 
                    buffer.append(((String) target).replace('.', '/'));
                else {
                    idx = ((String)target).lastIndexOf('.');
                    if (idx != -1) {
                        buffer.append(((String) target).substring(0, idx).replace('.', '/'));
                        buffer.append('/');
                        buffer.append(fname);
                    }
                    else
                        buffer.append(fname);
                }
                buffer.append(ext);

                String ppath = buffer.toString();
                newpath = cls.getResource(ppath);
                if (newpath != null)
                    return newpath;
                ppath = ppath.substring(1, ppath.length()).replace('/', '\\');
                return cls.getResource(new StringBuffer(String.valueOf('/')).append(ppath).toString());
            }
        }
        return newpath;
    }


    public static Method findMethod(Class cls, String name, Class params[]) 
        throws NoSuchMethodException {
        try {
            return cls.getMethod(name, params);
        }
        catch (NoSuchMethodException e) {
            StringBuffer buffer = new StringBuffer(cls.getName());
            buffer.append('/');
            buffer.append(name);
            buffer.append('(');
            if(params != null) {
                for(int i = 0; i < params.length; i++) {
                    if(params[i] != null) {
                        buffer.append('L');
                        buffer.append(params[i].getName().replace('.', '/'));
                        buffer.append(';');
                    }
                }
            }
            buffer.append(')');
            Object target = _myTable.get(mapKey(buffer.toString()));
            if(target != null)
                return cls.getMethod((String) target, params);
            else
                throw e;
        }
    }

    public static Field findField(Class cls, String name) 
        throws NoSuchFieldException {
        try {
            return cls.getDeclaredField(name);
        }
        catch (NoSuchFieldException e) {
            StringBuffer buffer = new StringBuffer(cls.getName());
            buffer.append('.');
            buffer.append(name);
            Object target = _myTable.get(mapKey(buffer.toString()));
            if(target != null)
                return cls.getDeclaredField((String) target);
            else
                throw e;
        }
    }

    public static Class findClass(String name) throws ClassNotFoundException {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e) {
            Object target = _myTable.get(mapKey(name));
            if(target != null)
                return Class.forName((String) target);
            else
                throw e;
        }
    }

    static {
        Hashtable myTable = new Hashtable();
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");
myTable.put("", "");

        _myTable = myTable;
    }
}
