package com.brilezo.service.utils.cachemap;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Test helper: the cwt3 database of the MariaDB that .ci/run starts on 127.0.0.1:3306, and the
 * gas home modules run as child processes from the repo root.
 */
public class CacheMapDB {

	public static final String KEY = "786c20a0-abaa-44f1-a724-a07d307c5b7c-X-gdcli-termx";

	public static Connection connect() throws SQLException {
		return DriverManager.getConnection("jdbc:mariadb://127.0.0.1:3306/cwt3", "tt_cachemap", "tt_cachemap");
	}

	/**
	 * Recreates tc_tt_cachemap from the shipped schema and inserts rows of (id, target_id, tiid, corp_id).
	 */
	public static void reset(String[]... rows) throws Exception {
		String schema = new String(Files.readAllBytes(new File("gashome/sql/tc_tt_cachemap.sql").toPath()), StandardCharsets.UTF_8);
		try (Connection c = connect(); Statement st = c.createStatement()) {
			for (String sql : schema.replaceAll("--[^\n]*", "").split(";")) {
				if (!sql.trim().isEmpty()) {
					st.execute(sql);
				}
			}
			for (String[] row : rows) {
				PreparedStatement ps = c.prepareStatement("insert into tc_tt_cachemap(id, target_id, tiid, corp_id) values(?,?,?,?)");
				for (int i = 0; i < 4; i++) {
					ps.setString(i + 1, row[i]);
				}
				ps.execute();
			}
		}
	}

	/**
	 * One column of the row with the given id, or null.
	 */
	public static String column(String id, String column) throws SQLException {
		try (Connection c = connect(); PreparedStatement ps = c.prepareStatement("select " + column + " from tc_tt_cachemap where id = ?")) {
			ps.setString(1, id);
			ResultSet rs = ps.executeQuery();
			return rs.next() ? rs.getString(1) : null;
		}
	}

	/**
	 * Starts a gas home module in a child JVM and collects its output as it comes.
	 */
	public static Process start(Class<?> starter, String moduleId, StringBuffer out, String... args) throws Exception {
		String gasHome = new File("gashome").getAbsolutePath();
		String[] base = {System.getProperty("java.home") + "/bin/java", "-Dfile.encoding=UTF-8", "-cp", System.getProperty("java.class.path"),
			"com.brilezo.platform.Launcher", "-c", starter.getName(), "-process", "start", "-gashome", gasHome,
			"-projecthome", gasHome + "/projects/std", "-moduleid", moduleId, "-loggercfgfile", "cfgs/log4j.xml"};
		String[] cmd = new String[base.length + args.length];
		System.arraycopy(base, 0, cmd, 0, base.length);
		System.arraycopy(args, 0, cmd, base.length, args.length);
		final Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		Thread reader = new Thread(() -> {
			try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
				for (String line; (line = r.readLine()) != null;) {
					out.append(line).append('\n');
				}
			} catch (Exception e) {
			}
		});
		reader.setDaemon(true);
		reader.start();
		return p;
	}

	/**
	 * Waits until the output holds the text or the time is up; true if it does.
	 */
	public static boolean await(StringBuffer out, String text, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (out.indexOf(text) < 0 && System.currentTimeMillis() < end) {
			Thread.sleep(100);
		}
		return out.indexOf(text) >= 0;
	}
}
