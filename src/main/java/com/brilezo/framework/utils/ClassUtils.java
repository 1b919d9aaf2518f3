/*
 * Discovers classes on the JVM class path and walks type hierarchies by reflection. getClassPaths
 * splits the java.class.path property, and getAllClassNames passes each entry to
 * getClassNameFromDir for directories or getClassNameFromJar otherwise, yielding dotted top-level
 * class names. getAllClasses loads those names, and getAllClasses(Class) narrows them to subtypes.
 * getAllSuperclasses and getAllInterfaces inspect one class's ancestry, and getClassTimestamp
 * reads the modification time behind a class's resource. Every discovery call rescans the class
 * path from scratch.
 */
package com.brilezo.framework.utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class ClassUtils {
    private static final Map<String, Class<? extends Object>> CACHE_CLASS_MAP = new HashMap<>();

    /**
     * Returns superclasses nearest first: for example, ArrayList gives AbstractList,
     * AbstractCollection, Object. Null input gives null; Object, interfaces and primitives give an
     * empty list because their getSuperclass is null.
     */
    public static List<Class<? extends Object>> getAllSuperclasses(Class<? extends Object> clazz) {
        List<Class<? extends Object>> classes;
        if (clazz == null) {
            classes = null;
        } else {
            classes = new ArrayList<>();
            Class<? extends Object> parentClass = clazz.getSuperclass();
            while (parentClass != null) {
                classes.add(parentClass);
                parentClass = parentClass.getSuperclass();
            }
        }
        return classes;
    }

    /**
     * Collects every interface implemented by the class, by its superclasses and, recursively, by
     * those interfaces, each once in first-seen order, so a direct interface is followed by its
     * own super-interfaces before the next one. Null input gives null. Deduplication uses
     * List.contains, so cost grows quadratically with the number of interfaces.
     */
    public static List<Class<? extends Object>> getAllInterfaces(Class<? extends Object> clazz) {
        List<Class<? extends Object>> list;
        if (clazz == null) {
            list = null;
        } else {
            list = new ArrayList<>();
            while (clazz != null) {
                Class<?>[] intfs = clazz.getInterfaces();
                for (int idx = 0; idx < intfs.length; idx++) {
                    if (!list.contains(intfs[idx])) {
                        list.add(intfs[idx]);
                    }
                    // Recursing on an interface runs the outer loop only once, since an
                    // interface's superclass is null; the result is never null because the
                    // argument is not.
                    List<Class<? extends Object>> interfaces = getAllInterfaces(intfs[idx]);
                    for (Iterator<Class<? extends Object>> iterator = interfaces.iterator(); iterator.hasNext();) {
                        Class<? extends Object> inter = iterator.next();
                        if (!list.contains(inter)) {
                            list.add(inter);
                        }
                    }
                }
                // Moving to the superclass picks up inherited interfaces; the loop ends after
                // Object, whose superclass is null.
                clazz = clazz.getSuperclass();
            }
        }
        return list;
    }

    /**
     * Returns strict subtypes of parentClass, classes or interfaces, among all loadable class-path
     * classes. parentClass itself is excluded, and null gives an empty list. Every class on the
     * class path is loaded to answer this.
     */
    public static List<Class<? extends Object>> getAllClasses(Class<? extends Object> parentClass) {
        List<Class<? extends Object>> subClasses = new LinkedList<>();
        if (parentClass != null) {
            List<Class<? extends Object>> classes = getAllClasses();
            for (Class<? extends Object> c : classes) {
                if (parentClass.isAssignableFrom(c) && !parentClass.equals(c)) {
                    subClasses.add(c);
                }
            }
        }
        return subClasses;
    }

    public static List<Class<? extends Object>> getAllClasses() {
        List<Class<? extends Object>> classes = new LinkedList<>();
        List<String> classNames = getAllClassNames();
        for (String className : classNames) {
            // Class.forName initializes each class, so static initializers run as a side effect.
            // Any Exception or Error, such as a missing dependency or a failing initializer,
            // silently drops that name from the result.
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Object> clazz = (Class<? extends Object>) Class.forName(className);
                classes.add(clazz);
            } catch (Exception | Error e) {
            }
        }
        return classes;
    }

    /**
     * Directory entries are scanned from the root with no package prefix. Every other entry goes
     * to getClassNameFromJar, which yields nothing for a path that is not an existing file.
     */
    public static List<String> getAllClassNames() {
        List<String> classNames = new LinkedList<>();
        List<String> classPaths = getClassPaths();
        for (String classPath : classPaths) {
            File classPathFile = new File(classPath);
            if (classPathFile.isDirectory()) {
                classNames.addAll(getClassNameFromDir(null, classPathFile));
            } else {
                classNames.addAll(getClassNameFromJar(classPathFile));
            }
        }
        return classNames;
    }

    public static List<File> getClassPathDirs() {
        return null;
    }

    /**
     * Only entries that exist and end in .jar or .zip are opened. The returned JarFile objects are
     * left open, so the caller owns them and must close them. An entry that fails to open is
     * reported on stderr and skipped.
     */
    public static List<JarFile> getClassPathJars() {
        List<JarFile> jarList = new LinkedList<>();
        List<String> classPathList = getClassPaths();
        if (classPathList.isEmpty()) {
            return jarList;
        }
        for (String path : classPathList) {
            File file = new File(path);
            if (file.exists() && (path.endsWith(".jar") || path.endsWith(".zip"))) {
                try {
                    JarFile jarFile = new JarFile(file);
                    jarList.add(jarFile);
                } catch (IOException e) {
                    System.err.println("从类路径中获取jar包 " + path + " 失败");
                    e.printStackTrace();
                }
            }
        }
        return jarList;
    }

    /**
     * Names containing '$' are skipped, so nested classes are not listed. Example: parent "com"
     * and subdirectory gas give the prefix "com.brilezo", so gas/Foo.class yields "com.brilezo.Foo".
     */
    public static List<String> getClassNameFromDir(String parentPackageName, File dirFile) {
        List<String> classNames = new LinkedList<>();
        if (dirFile == null || !dirFile.exists() || !dirFile.isDirectory()) {
            return classNames;
        }
        // A non-blank parent name gains a trailing dot so that each child is joined as
        // parent.child.
        String s = StringUtils.trim(parentPackageName);
        if (StringUtils.notNullOrBlank(s)) {
            s = s + '.';
        }
        File[] subFiles = dirFile.listFiles();
        // Subdirectories recurse with their name appended to the prefix. Files must end in .class,
        // and the extension is cut at the last dot.
        for (File subFile : subFiles) {
            if (subFile.isDirectory()) {
                classNames.addAll(getClassNameFromDir(s + subFile.getName(), subFile));
            } else if (subFile.isFile() && subFile.getName().endsWith(".class") && subFile.getName().indexOf('$') < 0) {
                String fileName = subFile.getName();
                classNames.add(s + fileName.substring(0, fileName.lastIndexOf('.')));
            }
        }

        return classNames;
    }

    /**
     * Returns top-level class names from every package in the archive. The list is empty if the
     * file is missing, is not a regular file or cannot be opened as a jar.
     */
    public static List<String> getClassNameFromJar(File file) {
        List<String> classNames = new LinkedList<>();
        if (file == null || !file.isFile() || !file.exists()) {
            return classNames;
        }
        JarFile jarFile;
        try {
            jarFile = new JarFile(file);
        } catch (IOException e) {
            return classNames;
        }
        Enumeration<JarEntry> jarEntriesEnum = jarFile.entries();
        while (jarEntriesEnum.hasMoreElements()) {
            JarEntry entry = jarEntriesEnum.nextElement();
            // Jar entry names use '/', so com/brilezo/Foo.class becomes com.brilezo.Foo after this
            // replacement and the extension cut.
            String className = entry.getName().replaceAll("\\/", ".");
            if (className.endsWith(".class") && className.indexOf('$') < 0) {
                classNames.add(className.substring(0, className.lastIndexOf('.')));
            }
        }
        // The jar is closed once its entries are read; a failure to close is ignored because the
        // names are already collected.
        try {
            jarFile.close();
        } catch (IOException e) {
        }
        return classNames;
    }

    /**
     * split treats the separator as a regular expression, where ':' and ';' match literally. The
     * list is empty when either property is blank; otherwise entries keep their class-path order.
     */
    public static List<String> getClassPaths() {
        List<String> classPathList = new LinkedList<>();
        String classPath = System.getProperty("java.class.path");
        String pathSeparator = System.getProperty("path.separator");
        if (StringUtils.notNullOrBlank(classPath) && StringUtils.notNullOrBlank(pathSeparator)) {
            String[] paths = classPath.split(pathSeparator);
            if (paths != null && paths.length > 0) {
                for (String path : paths) {
                    classPathList.add(path);
                }
            }
        }
        return classPathList;
    }

    /**
     * 类的二进制代码时间：其 class 文件（或所在 jar）的修改时间，毫秒；找不到时为 0
     */
    public final static long getClassTimestamp(Class<? extends Object> clazz) {
        String name = clazz.getName();
        // getResource with a name lacking a leading slash resolves against the class's package, so
        // only the part after the last dot is used; for example,
        // com.brilezo.framework.utils.ClassUtils looks up ClassUtils.class beside it. A null class
        // throws NullPointerException here.
        java.net.URL url = clazz.getResource(name.substring(name.lastIndexOf('.') + 1) + ".class");
        try {
            // URLConnection.getLastModified returns 0 when the time is unknown, the same value
            // used when no resource is found.
            return url == null ? 0 : url.openConnection().getLastModified();
        } catch (IOException e) {
            return 0;
        }
    }

    public final static long getFileTimestamp(String filePath) {
        return 0;
    }

    public static void main(String[] args) {
        System.out.println(DateTimeFormatter.parseTime(getClassTimestamp(ClassUtils.class), null));
    }
}
