/*
 * Holds process-wide base directories and resolves relative file names against them. init fills
 * the static fields from its arguments, the GAS_HOME environment variable and user.home, makes
 * each base it normalises end in exactly one file separator, and points the user.dir system
 * property at the most specific base it sets. smartSearch then returns the first readable match
 * across the bases, and smartSearches returns all of them. The search methods only try bases that
 * init or the setters have filled, and because this state is static, every change affects all
 * callers.
 */
package com.brilezo.framework.utils;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class FileHelper {
    /**
     * Subfolder under the project and std homes that holds per-module directories.
     */
    public static final String MODULES_FORLDER_NAME = "modules";

    /**
     * userDir is never set by init, only by setUserDir; init writes the user.dir system property
     * instead.
     */
    private static String userDir;
    private static String osUserHome;
    private static String gasHome;
    private static String stdHome;
    private static String stdModuleHome;
    private static String projectHome;
    private static String moduleHome;

    /**
     * Delegates to the three-argument overload with all arguments null, so every base comes from
     * the environment or from defaults.
     */
    public static void init() {
        init(null, null, null);
    }

    public static void init(String gASHome) {
        init(gASHome, null, null, null);
    }


    public static void init(String gASHome, String projectHome) {
        init(gASHome, null, projectHome, null);
    }

    public static void init(String gASHome, String projectHome, String moduleId) {
        init(gASHome, null, projectHome, moduleId);
    }

    public static void init(String gASHome, String stdHome, String projectHome, String moduleId) {
        // The GAS home falls back from the argument to the GAS_HOME environment variable and then
        // to SystemHelper.getSystemEnv, trimming at each step.
        FileHelper.gasHome = StringUtils.trim(gASHome);
        if (StringUtils.isNullOrBlank(FileHelper.gasHome)) {
            FileHelper.gasHome = StringUtils.trim(System.getenv("GAS_HOME"));
            if (StringUtils.isNullOrBlank(FileHelper.gasHome)) {
                FileHelper.gasHome = StringUtils.trim(SystemHelper.getSystemEnv("GAS_HOME"));
            }
        }
        if (!StringUtils.isNullOrBlank(FileHelper.gasHome)) {
            // new File(...).getPath() normalises separators and drops any trailing one, so
            // appending File.separator leaves exactly one; on Windows "w:/gASHome/" becomes
            // "w:\gASHome\".
            FileHelper.gasHome = new File(FileHelper.gasHome).getPath();
            FileHelper.gasHome += File.separator;
            // init can rewrite user.dir up to three times, to the GAS, project and module homes in
            // turn, so the last one set wins.
            System.setProperty("user.dir", FileHelper.gasHome);
        } else {
            System.err.println("FileHelper: 无效的GAS_HOME路径，可能存在未知的运行时错误，请启动时注入gasHome参数或添加系统变量GAS_HOME");
        }

        FileHelper.stdHome = StringUtils.trim(stdHome);
        if (StringUtils.notNullOrBlank(stdHome)) {
            FileHelper.stdHome = new File(FileHelper.stdHome).getPath();
            FileHelper.stdHome += File.separator;
        } else {
            // Without an explicit stdHome, the std home defaults under the GAS home: for example,
            // gasHome "/g/" gives "/g/projects/std/".
            FileHelper.stdHome = FileHelper.gasHome + "projects" + File.separator + "std" + File.separator;
        }

        FileHelper.projectHome = StringUtils.trim(projectHome);
        if (!StringUtils.isNullOrBlank(FileHelper.projectHome)) {
            FileHelper.projectHome = new File(FileHelper.projectHome).getPath();
            FileHelper.projectHome += File.separator;
            System.setProperty("user.dir", FileHelper.projectHome);
        }

        // When moduleId is blank, moduleHome keeps the trimmed blank value and stdModuleHome keeps
        // whatever it held before this call.
        FileHelper.moduleHome = StringUtils.trim(moduleId);
        if (!StringUtils.isNullOrBlank(FileHelper.moduleHome)) {
            if (StringUtils.notNullOrBlank(stdHome)) {
                // Both branches give <stdHome>modules/<moduleId>/, and only the explicit-stdHome
                // branch passes it through File normalisation; stdHome "/g/projects/std/" with
                // moduleId "ap" gives "/g/projects/std/modules/ap/".
                FileHelper.stdModuleHome = new File(FileHelper.stdHome + MODULES_FORLDER_NAME + File.separator + moduleId).getPath();
                FileHelper.stdModuleHome += File.separator;
            } else {
                FileHelper.stdModuleHome = FileHelper.stdHome + MODULES_FORLDER_NAME + File.separator + moduleId + File.separator;
            }
            // The module home sits under the project home: "/g/projects/ln/" with "ap" gives
            // "/g/projects/ln/modules/ap/".
            FileHelper.moduleHome = new File(FileHelper.projectHome + MODULES_FORLDER_NAME + File.separator + FileHelper.moduleHome).getPath();
            FileHelper.moduleHome += File.separator;
            System.setProperty("user.dir", FileHelper.moduleHome);
        }

        // The user home defaults to an empty string when the property is missing, and gains a
        // trailing separator only when it is non-blank and lacks one.
        FileHelper.osUserHome = System.getProperty("user.home", "");
        if (!StringUtils.isNullOrBlank(FileHelper.osUserHome) && !FileHelper.osUserHome.endsWith(File.separator)) {
            FileHelper.osUserHome += File.separator;
        }
    }

    /**
     * An absolute name is returned as is, without checking that it exists, and a blank name gives
     * null. A relative name is tried against moduleHome, stdModuleHome, projectHome, stdHome,
     * gasHome, userDir and osUserHome in that order, and the first candidate that is absolute,
     * exists and is readable wins; otherwise the result is null.
     */
    public static File smartSearch(String fileName) {
        File result;
        if (StringUtils.isNullOrBlank(fileName)) {
            result = null;
        } else {
            result = new File(fileName);
            if (!result.isAbsolute()) {
                // Bases are joined by plain concatenation, so each must end with a separator: init
                // guarantees that, but the setters store values verbatim. The isAbsolute test
                // skips any base that is itself relative.
                if (!StringUtils.isNullOrBlank(moduleHome)) {
                    result = new File(moduleHome + fileName);
                    if (result.isAbsolute() && result.exists() && result.canRead()) {
                        return result;
                    }
                }
                if (!StringUtils.isNullOrBlank(stdModuleHome)) {
                    result = new File(stdModuleHome + fileName);
                    if (result.isAbsolute() && result.exists() && result.canRead()) {
                        return result;
                    }
                }
                if (!StringUtils.isNullOrBlank(projectHome)) {
                    result = new File(projectHome + fileName);
                    if (result.isAbsolute() && result.exists() && result.canRead()) {
                        return result;
                    }
                }
                if (!StringUtils.isNullOrBlank(stdHome)) {
                    result = new File(stdHome + fileName);
                    if (result.isAbsolute() && result.exists() && result.canRead()) {
                        return result;
                    }
                }
                if (!StringUtils.isNullOrBlank(gasHome)) {
                    result = new File(gasHome + fileName);
                    if (result.isAbsolute() && result.exists() && result.canRead()) {
                        return result;
                    }
                }
                if (!StringUtils.isNullOrBlank(userDir)) {
                    result = new File(userDir + fileName);
                    if (result.isAbsolute() && result.exists() && result.canRead()) {
                        return result;
                    }
                }
                if (!StringUtils.isNullOrBlank(osUserHome)) {
                    result = new File(osUserHome + fileName);
                    if (result.isAbsolute() && result.exists() && result.canRead()) {
                        return result;
                    }
                }
                result = null;
            }
        }
        return result;
    }
    
    /**
     * Returns every readable match rather than the first, and null rather than an empty list when
     * none is found. The order differs from smartSearch: the name itself if absolute, then
     * moduleHome, projectHome, stdModuleHome, stdHome, gasHome, userDir and osUserHome. The same
     * path can appear twice if two bases are equal.
     */
    public static List<File> smartSearches(String fileName) {
        List<File> files;
        if (StringUtils.isNullOrBlank(fileName)) {
            files = null;
        } else {
            files = new LinkedList<>();
            File result;
            
            // This first candidate only counts for an absolute name, since a relative one fails
            // isAbsolute here.
            result = new File(fileName);
            if (result.isAbsolute() && result.exists() && result.canRead()) {
                files.add(result);
            }
            if (!StringUtils.isNullOrBlank(moduleHome)) {
                result = new File(moduleHome + fileName);
                if (result.isAbsolute() && result.exists() && result.canRead()) {
                    files.add(result);
                }
            }
            if (!StringUtils.isNullOrBlank(projectHome)) {
                result = new File(projectHome + fileName);
                if (result.isAbsolute() && result.exists() && result.canRead()) {
                    files.add(result);
                }
            }
            if (!StringUtils.isNullOrBlank(stdModuleHome)) {
                result = new File(stdModuleHome + fileName);
                if (result.isAbsolute() && result.exists() && result.canRead()) {
                    files.add(result);
                }
            }
            if (!StringUtils.isNullOrBlank(stdHome)) {
                result = new File(stdHome + fileName);
                if (result.isAbsolute() && result.exists() && result.canRead()) {
                    files.add(result);
                }
            }
            if (!StringUtils.isNullOrBlank(gasHome)) {
                result = new File(gasHome + fileName);
                if (result.isAbsolute() && result.exists() && result.canRead()) {
                    files.add(result);
                }
            }
            if (!StringUtils.isNullOrBlank(userDir)) {
                result = new File(userDir + fileName);
                if (result.isAbsolute() && result.exists() && result.canRead()) {
                    files.add(result);
                }
            }
            if (!StringUtils.isNullOrBlank(osUserHome)) {
                result = new File(osUserHome + fileName);
                if (result.isAbsolute() && result.exists() && result.canRead()) {
                    files.add(result);
                }
            }
            
            if (files.isEmpty()) files = null;
        }
        
        return files;
    }

    /**
     * Demonstrates init followed by both searches, using sample Windows-style paths and a module
     * id.
     */
    public static void main(String[] args) {
        String gASHome = "w:/gASHome/";
        String projectHome = "w:/gASHome/projects/ln_mobile/";
        String moduleId = "ap";
        FileHelper.init(gASHome, projectHome, moduleId);

        String fileName = "cfgs/log4j.xml";
        File file = smartSearch(fileName);
        System.out.println("smartSearch:  " + file);
        System.out.println();
        List<File> files = smartSearches(fileName);
        if (files == null || files.isEmpty()) {
            System.out.println("no file");
        } else {
            for (File f : files) {
                System.out.println("smartSearchs: " + f);
            }
        }
    }

    public static String getUserDir() {
        return userDir;
    }

    /**
     * Setters store values verbatim, with no trimming and no trailing separator added, while the
     * search methods append file names to them directly.
     */
    public static void setUserDir(String userDir) {
        FileHelper.userDir = userDir;
    }

    public static String getProjectHome() {
        return projectHome;
    }

    public static void setProjectHome(String projectHome) {
        FileHelper.projectHome = projectHome;
    }

    public static String getGasHome() {
        return gasHome;
    }

    public static void setGasHome(String gASHome) {
        FileHelper.gasHome = gASHome;
    }

    public static String getOsUserHome() {
        return osUserHome;
    }

    public static void setOsUserHome(String osUserHome) {
        FileHelper.osUserHome = osUserHome;
    }

    public static String getModuleHome() {
        return moduleHome;
    }

    public static void setModuleHome(String moduleHome) {
        FileHelper.moduleHome = moduleHome;
    }

    public static String getStdHome() {
        return stdHome;
    }

    public static void setStdHome(String stdHome) {
        FileHelper.stdHome = stdHome;
    }

    public static String getStdModuleHome() {
        return stdModuleHome;
    }

    public static void setStdModuleHome(String stdModuleHome) {
        FileHelper.stdModuleHome = stdModuleHome;
    }
}
