/*
 * Builds data sets over an in-memory H2 database filled by a classpath SQL script, and writes the
 * template files that page producers read. The query helpers only set up a data set with its
 * query; the connection is opened later, when a query first needs it.
 */
package com.borland.internetbeans;

import com.borland.dx.sql.dataset.ConnectionDescriptor;
import com.borland.dx.sql.dataset.Database;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The tests' H2 database, filled by test-data.sql, and template files. */
public class TestData {
  /**
   * DB_CLOSE_DELAY=-1 keeps the in-memory database alive after its last connection closes. INIT
   * runs the script whenever a connection is opened.
   */
  public static final String URL =
      "jdbc:h2:mem:ib;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:test-data.sql'";

  /**
   * Each call makes a separate Database object with its own connection.
   */
  public static Database database() {
    Database db = new Database();
    db.setConnection(new ConnectionDescriptor(URL, "sa", "", false, "org.h2.Driver"));
    return db;
  }

  public static final String CITIES =
      "SELECT ID, NAME, ACTIVE, REGION, NOTES, PICTURE FROM CITY ORDER BY ID";

  public static QueryDataSet query(Database db, String sql) {
    QueryDataSet ds = new QueryDataSet();
    ds.setQuery(new QueryDescriptor(db, sql, null, true, 0));
    return ds;
  }

  /**
   * Each data set made this way gets its own Database.
   */
  public static QueryDataSet query(String sql) {
    return query(database(), sql);
  }

  public static QueryDataSet cities() {
    return query(CITIES);
  }

  /** A page producer over a template written into the folder. */
  public static void write(File file, String html) throws IOException {
    // Writes the text as UTF-8 bytes and replaces any file already there.
    FileOutputStream out = new FileOutputStream(file);
    out.write(html.getBytes("UTF-8"));
    out.close();
  }

  /**
   * Overwrites page.html in the folder and points the producer's root path and file at it. It
   * returns the same producer, so a test can create and configure one in a single expression.
   */
  public static PageProducer producer(PageProducer pp, File folder, String html) throws IOException {
    write(new File(folder, "page.html"), html);
    pp.setHtmlFile("page.html");
    pp.setRootPath(folder.getPath());
    return pp;
  }
}
