package com.borland.internetbeans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.borland.dx.dataset.DataSetException;

import org.junit.Test;

public class DataSetTupleModelTest {
  @Test
  public void textIsWrittenByTheColumnsType() {
    DataSetTupleModel model = new DataSetTupleModel(TestData.cities());
    model.beginWrite();
    model.setString("ID", "  ");
    assertEquals(Integer.valueOf(0), model.getObject("ID"));
    model.setString("ID", " 42 ");
    assertEquals(Integer.valueOf(42), model.getObject("ID"));
    model.setString("NAME", null);
    assertEquals(null, model.getObject("NAME"));
    assertEquals("", model.getString("NAME"));
    try {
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
    assertEquals("Oslo", first.getString("NAME"));
    assertEquals("Lisbon", second.getString("NAME"));
    first.setString("NAME", "Bergen");
    second.getDataSet().next();
    assertEquals("Bergen", second.getString("NAME"));
  }
}
