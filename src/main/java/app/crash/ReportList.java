/*
 * Serialisable list of ReportRecord values at tag 0, which readFrom requires and writeTo writes
 * without a null check.
 */
package app.crash;

import java.util.ArrayList;

public final class ReportList extends JceStruct implements Cloneable {
	  public static ArrayList<ReportRecord> cachedRecords;
	  public ArrayList<ReportRecord> records = null;
	  
	  @Override
	  public final void writeTo(JceOutputStream out)
	  {
	    out.writeList(0, this.records);
	  }
	  
	  @Override
	  public final void readFrom(JceOutputStream in)
	  {
	    // Built once on the first read; its single ReportRecord gives the reader the element type.
	    if (cachedRecords == null)
	    {
	      cachedRecords = new ArrayList();
	      cachedRecords.add(new ReportRecord());
	    }
	    this.records = ((ArrayList)in.read(0, cachedRecords, true));
	  }
	  
	  @Override
	  public final void display(StringBuilder builder, int level) {}
	}
