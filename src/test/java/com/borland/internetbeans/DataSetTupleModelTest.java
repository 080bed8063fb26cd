/*
 * Checks DataSetTupleModel: how strings are converted when written to typed columns, and that
 * replicas of one model move their own cursors over shared rows. Also checks that a
 * DataModuleTupleModel replica reads a data set bound to a widget even when the module returns no
 * such data set.
 */
package com.borland.internetbeans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.borland.dx.dataset.DataSetException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DataSetTupleModelTest {
  @Rule public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void textIsWrittenByTheColumnsType() {
    DataSetTupleModel model = new DataSetTupleModel(TestData.cities());
    model.beginWrite();
    // A blank string written to the integer ID reads back as 0.
    model.setString("ID", "  ");
    assertEquals(Integer.valueOf(0), model.getObject("ID"));
    // Surrounding spaces are trimmed, so " 42 " becomes 42.
    model.setString("ID", " 42 ");
    assertEquals(Integer.valueOf(42), model.getObject("ID"));
    model.setString("NAME", null);
    // null is stored as null, yet getString reads it as "".
    assertEquals(null, model.getObject("NAME"));
    assertEquals("", model.getString("NAME"));
    try {
      // An unknown column name throws DataSetException.
      model.setString("NO_SUCH_COLUMN", "x");
      fail();
    } catch (DataSetException e) {
      // an unknown column name
    }
  }

  @Test
  public void replicasMoveApartOverTheSameRows() {
    DataSetTupleModel model = new DataSetTupleModel(TestData.cities());
    DataSetTupleModel first = (DataSetTupleModel)model.replicate();
    DataSetTupleModel second = (DataSetTupleModel)model.replicate();
    first.getDataSet().next();
    // The first replica is moved to the second row, Oslo, while the second replica stays on
    // Lisbon.
    assertEquals("Oslo", first.getString("NAME"));
    assertEquals("Lisbon", second.getString("NAME"));
    first.setString("NAME", "Bergen");
    second.getDataSet().next();
    // After the second replica moves to the same row it sees the first one's write, so the
    // replicas share row storage.
    assertEquals("Bergen", second.getString("NAME"));
  }

  @Test
  public void moduleReplicasKeepADataSetThatNoAccessorReturns() throws Exception {
    PageProducer pp = TestData.producer(new PageProducer(), folder.getRoot(),
        "<span id=\"own\"></span><span id=\"other\"></span>");
    CityServlet.CityModule module = new CityServlet.CityModule();
    IxSpan own = new IxSpan();
    own.setDataSet(module.getCities());
    own.setColumnName("NAME");
    own.setElementId("own");
    own.setPageProducer(pp);
    IxSpan other = new IxSpan();
    // An independent data set that CityModule does not return; its first row's NOTES is "Hills".
    other.setDataSet(TestData.cities());
    other.setColumnName("NOTES");
    other.setElementId("other");
    other.setPageProducer(pp);
    DataModuleTupleModel model = new DataModuleTupleModel(module);
    model.init(pp);
    TupleModel replica = model.replicate();
    replica.beginRead();
    // Each value is read by the widget's tuple ordinal, after init(pp) has seen both widgets on
    // the page.
    assertEquals("Lisbon", replica.getString(own.getTupleOrdinal()));
    assertEquals("Hills", replica.getString(other.getTupleOrdinal()));
  }
}
