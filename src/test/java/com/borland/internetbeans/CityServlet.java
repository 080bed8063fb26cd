/*
 * A servlet wired as user code would be. init takes its data set either from a CityModule, which
 * is also given to the producer, or from TestData. It binds controls and an image to that data set
 * and registers listeners on the "next" and "go" buttons that store the last SubmitEvent in a
 * field tests can read. GET is passed to the producer's servletGet. POST goes to servletPost and
 * then renders as a GET.
 */
package com.borland.internetbeans;

import com.borland.dx.dataset.DataModule;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.sql.dataset.Database;
import com.borland.dx.sql.dataset.QueryDataSet;

import java.io.FileNotFoundException;
import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/** A servlet as a user writes one: a form over the cities, one row at a time. */
public class CityServlet extends HttpServlet {
  /**
   * Holds controls named like those init binds: name, id, active, the "next" submit button, the
   * "go" image input, and the "picture" image.
   */
  static final String PAGE = "<html><body>\n<form method=\"post\">\n"
      + "<input type=\"text\" name=\"name\">\n<input type=\"text\" name=\"id\">\n"
      + "<input type=\"checkbox\" name=\"active\">\n<input type=\"submit\" name=\"next\" value=\"Next\">\n"
      + "<input type=\"image\" name=\"go\" src=\"go.png\">\n</form>\n<img id=\"picture\">\n</body></html>\n";

  /** A data module: its getters give the database and the data set. */
  public static class CityModule implements DataModule {
    /**
     * Field initializers run in order, so the database exists before the query over it is built.
     */
    private final Database database = TestData.database();
    private final QueryDataSet cities = TestData.query(database, TestData.CITIES);

    public Database getDatabase() {
      return database;
    }

    public QueryDataSet getCities() {
      return cities;
    }
  }

  /**
   * Package-visible so tests in this package can reach the producer, the module and the controls
   * kept in fields.
   */
  final IxPageProducer producer = new IxPageProducer();
  final CityModule module;
  final IxControl name = new IxControl();
  final IxControl next = new IxControl();
  final IxControl go = new IxControl();
  /**
   * Stays null until a listener on "next" or "go" fires.
   */
  SubmitEvent lastEvent;

  /** With a module the page's data comes from it, else from one data set. */
  CityServlet(CityModule module) {
    this.module = module;
  }

  private void bind(AbstractIxDataWidget widget, DataSet ds, String column) {
    widget.setDataSet(ds);
    widget.setColumnName(column);
    widget.setPageProducer(producer);
  }

  private IxControl control(IxControl control, String controlName, DataSet ds, String column) {
    control.setControlName(controlName);
    bind(control, ds, column);
    return control;
  }

  public void init() throws ServletException {
    // With a module, the data set and the producer's data module both come from it; without one, a
    // fresh TestData data set is used.
    DataSet cities = module == null ? TestData.cities() : module.getCities();
    if (module != null)
      producer.setDataModule(module);
    try {
      producer.setRootContext(getServletConfig());
      producer.setHtmlFile("city.html");
    } catch (FileNotFoundException e) {
      throw new ServletException(e);
    }
    control(name, "name", cities, "NAME");
    // The id and active controls are created inline; only name, next and go are kept in fields.
    control(new IxControl(), "id", cities, "ID");
    control(new IxControl(), "active", cities, "ACTIVE");
    // The "next" and "go" buttons are bound to no data and only submit.
    control(next, "next", null, null);
    control(go, "go", null, null);
    IxImage picture = new IxImage();
    picture.setElementId("picture");
    bind(picture, cities, "PICTURE");
    next.addSubmitListener(new SubmitListener() {
      public void submitPerformed(SubmitEvent e) {
        lastEvent = e;
        // Moves the session's data set without wrapping; on the last row next() returns false and
        // the row stays.
        producer.getSessionDataSet(e.getSession()).next();
      }
    });
    go.addSubmitListener(new SubmitListener() {
      public void submitPerformed(SubmitEvent e) {
        // Records the event and moves no row.
        lastEvent = e;
      }
    });
  }

  public void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
    producer.servletGet(this, req, resp);
  }

  public void doPost(HttpServletRequest req, HttpServletResponse resp)
      throws ServletException, IOException {
    producer.servletPost(this, req, resp);
    doGet(req, resp);
  }
}
