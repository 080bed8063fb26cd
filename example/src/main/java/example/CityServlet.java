/*
 * Builds the page's components once in init: a query over the CITY table, a page producer loaded
 * from the cities.html template, and widgets bound to the query's columns, each handed that
 * producer through setPageProducer. Requests are then passed to the producer. A GET goes to
 * servletGet. A POST goes to servletPost and is then rendered through doGet. The listener on the
 * "next" button moves the session's data set forward one row, returning to the first row after the
 * last.
 */
package example;

import com.borland.dx.dataset.DataSet;
import com.borland.dx.sql.dataset.ConnectionDescriptor;
import com.borland.dx.sql.dataset.Database;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;
import com.borland.internetbeans.AbstractIxDataWidget;
import com.borland.internetbeans.IxControl;
import com.borland.internetbeans.IxImage;
import com.borland.internetbeans.IxPageProducer;
import com.borland.internetbeans.IxSpan;
import com.borland.internetbeans.IxTable;
import com.borland.internetbeans.SubmitEvent;
import com.borland.internetbeans.SubmitListener;

import java.io.FileNotFoundException;
import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Shows the cities one at a time in a form, with a table of them all.
 * Each session has its own copy of the page and its own current row.
 */
public class CityServlet extends HttpServlet {
    /* an in-memory database that cities.sql fills */
    static final String URL =
        "jdbc:h2:mem:cities;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:cities.sql'";

    /**
     * One producer serves every request and session this servlet instance handles, and every
     * widget built in init is registered with it.
     */
    private IxPageProducer producer = new IxPageProducer();

    /**
     * Used both for form controls and for elements that only display a value, such as the span and
     * the image, since all of them take a data set, a column and the producer.
     */
    private void bind(AbstractIxDataWidget widget, DataSet cities, String column) {
        widget.setDataSet(cities);
        widget.setColumnName(column);
        widget.setPageProducer(producer);
    }

    /**
     * Returns the control so a caller can go on setting it up, as the "next" button does with
     * addSubmitListener; the other calls drop the result.
     */
    private IxControl control(String name, DataSet cities, String column) {
        IxControl control = new IxControl();
        control.setControlName(name);
        bind(control, cities, column);
        return control;
    }

    public void init() throws ServletException {
        Database database = new Database();
        // DB_CLOSE_DELAY=-1 keeps the in-memory database and the rows the script loaded alive
        // after the last connection closes, for as long as the JVM runs.
        database.setConnection(new ConnectionDescriptor(URL, "sa", "", false, "org.h2.Driver"));
        QueryDataSet cities = new QueryDataSet();
        cities.setQuery(new QueryDescriptor(database,
            "SELECT ID, NAME, ACTIVE, REGION, PICTURE FROM CITY ORDER BY ID", null, true, 0));
        try {
            // A missing template is wrapped as a ServletException, so init fails and the container
            // does not put the servlet into service.
            producer.setRootContext(getServletConfig());
            producer.setHtmlFile("cities.html");
        } catch (FileNotFoundException e) {
            throw new ServletException(e);
        }

        control("name", cities, "NAME");
        control("active", cities, "ACTIVE");
        control("region", cities, "REGION");
        // The "next" button is bound to no data set or column because it only submits. Its
        // listener moves the data set the producer keeps for the event's session, not the shared
        // cities query.
        control("next", null, null).addSubmitListener(new SubmitListener() {
            public void submitPerformed(SubmitEvent e) {
                DataSet sessionCities = producer.getSessionDataSet(e.getSession());
                // next() returns false on the last row and does not move, so first() wraps around.
                // With three rows, submitting while on the third shows the first.
                if (!sessionCities.next())
                    sessionCities.first();
            }
        });

        IxSpan id = new IxSpan();
        id.setElementId("id");
        bind(id, cities, "ID");
        IxImage picture = new IxImage();
        picture.setElementId("picture");
        bind(picture, cities, "PICTURE");
        IxTable table = new IxTable();
        table.setElementId("all");
        // Given a data set but no column name, so the table takes the data set as a whole.
        table.setDataSet(cities);
        table.setPageProducer(producer);
    }

    public void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
        producer.servletGet(this, req, resp);
    }

    public void doPost(HttpServletRequest req, HttpServletResponse resp)
            throws ServletException, IOException {
        producer.servletPost(this, req, resp);
        // After servletPost has handled the post, the response is rendered by the same path as a
        // GET.
        doGet(req, resp);
    }
}
