package app.crash;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

/**
 * Builds and parses a request packet. Version 2 stores data as name to type signature to bytes,
 * and version 3 stores name to bytes. encode prefixes the packet with its total length.
 */
public final class UniPacket extends CrashUtil {
	  public final RequestData request;
	  
	  public UniPacket()
	  {
	    this.request = new RequestData();
	    request.version = 2;
	  }
	  
	  
	  /**
	   * Serializes obj under "detail" and replaces any earlier value. A Set is rejected in both
	   * layouts.
	   */
	  public final void put2(Object obj)
	  {
	    // A null dataV3 selects the version-2 layout, where the bytes are keyed by a type
	    // signature.
	    if (dataV3 == null)
	    {
	      if ((obj instanceof Set)) {
	        throw new IllegalArgumentException("can not support Set");
	      }
	      JceOutputStream localJceOutputStream = new JceOutputStream(1, 0);
	      localJceOutputStream.setEncoding(encoding);
	      
	      localJceOutputStream.write(obj, 0);
	      byte[] arrayOfByte = ByteCodec.toByteArray(localJceOutputStream.buffer);
	      HashMap localHashMap1 = new HashMap(1);
	      ArrayList<String> localArrayList = new ArrayList<>(1);
	      CrashUtil.collectTypeNames(obj, localArrayList);
	      StringBuffer localStringBuffer1 = new StringBuffer();
	      // map Java type names to the stream's type names
	      for (int i = 0; i < localArrayList.size(); i++)
	      {
	        String str = (String)localArrayList.get(i);
	        if ((str.equals("java.lang.Integer")) || (str.equals("int"))) {
	          str = "int32";
	        } else if ((str.equals("java.lang.Boolean")) || (str.equals("boolean"))) {
	          str = "bool";
	        } else if ((str.equals("java.lang.Byte")) || (str.equals("byte"))) {
	          str = "char";
	        } else if ((str.equals("java.lang.Double")) || (str.equals("double"))) {
	          str = "double";
	        } else if ((str.equals("java.lang.Float")) || (str.equals("float"))) {
	          str = "float";
	        } else if ((str.equals("java.lang.Long")) || (str.equals("long"))) {
	          str = "int64";
	        } else if ((str.equals("java.lang.Short")) || (str.equals("short"))) {
	          str = "short";
	        } else if (str.equals("java.lang.Character")) {
	          // Character has no stream type and is rejected.
	          throw new IllegalArgumentException("can not support java.lang.Character");
	        }
	        // This is a separate chain, so primitive names mapped above pass through it unchanged.
	        if (str.equals("java.lang.String")) {
	          str = "string";
	        } else if (str.equals("java.util.List")) {
	          str = "list";
	        } else if (str.equals("java.util.Map")) {
	          str = "map";
	        }
	        localArrayList.set(i, str);
	      }
	      // Reversing puts element types before their container. Each container wraps the entry
	      // before it and closes index 0. If names arrive outer first, [list, int32] becomes
	      // "list<int32>" and [map, string, int32] becomes "map<string,int32>".
	      Collections.reverse(localArrayList);
	      for (int i = 0; i < localArrayList.size(); i++)
	      {
	        String str = (String)localArrayList.get(i);
	        if (str.equals("list"))
	        {
	          localArrayList.set(i - 1, "<" + (String)localArrayList.get(i - 1));
	          localArrayList.set(0, (String)localArrayList.get(0) + ">");
	        }
	        else if (str.equals("map"))
	        {
	          localArrayList.set(i - 1, "<" + (String)localArrayList.get(i - 1) + ",");
	          localArrayList.set(0, (String)localArrayList.get(0) + ">");
	        }
	        else if (str.equals("Array"))
	        {
	          localArrayList.set(i - 1, "<" + (String)localArrayList.get(i - 1));
	          localArrayList.set(0, (String)localArrayList.get(0) + ">");
	        }
	      }
	      Collections.reverse(localArrayList);
	      StringBuffer localStringBuffer2 = localStringBuffer1;
	      
	    
	      for (String curStr : localArrayList) {
	    	  localStringBuffer2.append(curStr);	      
	    	  }
	      
	      localHashMap1.put(localStringBuffer1.toString(), arrayOfByte);
	      detailCache.remove("detail");
	      dataV2.put("detail", localHashMap1);
	    }
	    else
	    {
	      if ((obj instanceof Set)) {
	        throw new IllegalArgumentException("can not support Set");
	      }
	      JceOutputStream localJceOutputStream = new JceOutputStream(1, 0);
	      localJceOutputStream.setEncoding(encoding);
	      
	      localJceOutputStream.write(obj, 0);
	      byte[] arrayOfByte = ByteCodec.toByteArray(localJceOutputStream.buffer);
	      // In version 3 the bytes are stored with no type signature.
	      dataV3.put("detail", arrayOfByte);
	    }
	  }
	  
	  
	  /**
	   * Parses a packet built by encode. Input shorter than 4 bytes is rejected up front, and any
	   * parse failure is rethrown as RuntimeException.
	   */
	  public final void decode(byte[] paramArrayOfByte)
	  {
	    RequestData localRequestPackage = request;
	    if (paramArrayOfByte.length < 4) {
	      throw new IllegalArgumentException("decode package must include size head");
	    }
	    try
	    {
	      // The request starts after the 4-byte length prefix that encode writes.
	      JceOutputStream localJceInputStream = new JceOutputStream(paramArrayOfByte, 4);
	      localJceInputStream.setEncoding(encoding);
	      localRequestPackage.readFrom(localJceInputStream);
	      // The version read from the request decides how its inner buffer is read. Version 3
	      // gives a flat map and any other version gives the nested map.
	      if (localRequestPackage.version == 3)
	      {
	        localJceInputStream = new JceOutputStream(localRequestPackage.buffer);
	        localJceInputStream.setEncoding(encoding);
	        // The prototype maps are built once and shared through static fields.
	        if(emptyBytesMap==null){
	        	HashMap localHashMap = new HashMap();
		        localHashMap.put("", new byte[0]);
		        emptyBytesMap = localHashMap;
	        } 
	        this.dataV3 = ((HashMap<String, byte[]>)localJceInputStream.readMap(new HashMap(), emptyBytesMap, 0, false));
	      }
	      else
	      {
	        localJceInputStream = new JceOutputStream(localRequestPackage.buffer);
	        localJceInputStream.setEncoding(encoding);
	        if(emptyNestedMap==null){
	        HashMap localHashMap = new HashMap();
	        HashMap localHashMap1 = new HashMap();
	        localHashMap1.put("", new byte[0]);
	        localHashMap.put("", localHashMap1);
	        
	        emptyNestedMap = localHashMap;
	        }
	        dataV2 = ((HashMap<String, HashMap<String, byte[]>>)localJceInputStream.readMap(new HashMap(), emptyNestedMap, 0, false));
	        new HashMap();
	      }
	    }
	    catch (Exception localException)
	    {
	      throw new RuntimeException(localException);
	    }
	  }
	  
	  
	  /**
	   * Version 2 requires non-empty servantName and funcName. Other versions have null names
	   * replaced by empty strings.
	   */
	  public final byte[] encode()
	  {
	    RequestData localRequestPackage = request;
	    if (localRequestPackage.version == 2)
	    {
	      if (localRequestPackage.servantName.equals("")) {
	        throw new IllegalArgumentException("servantName can not is null");
	      }
	      if (localRequestPackage.funcName.equals("")) {
	        throw new IllegalArgumentException("funcName can not is null");
	      }
	    }
	    else
	    {
	      if (localRequestPackage.servantName == null) {
	        localRequestPackage.servantName = "";
	      }
	      if (localRequestPackage.funcName == null) {
	        localRequestPackage.funcName = "";
	      }
	    }
	    // The data map is encoded first and stored as the request buffer, and then the whole
	    // request is encoded.
	    JceOutputStream localJceOutputStream = new JceOutputStream(0);
	    localJceOutputStream.setEncoding(encoding);
	    if (localRequestPackage.version == 2) {
	      localJceOutputStream.writeMap(dataV2, 0);
	    } else {
	      localJceOutputStream.writeMap(dataV3, 0);
	    }
	    localRequestPackage.buffer = ByteCodec.toByteArray(localJceOutputStream.buffer);
	    localJceOutputStream = new JceOutputStream(0);
	    localJceOutputStream.setEncoding(encoding);
	    
	    localRequestPackage.writeTo(localJceOutputStream);
	    byte[] arrayOfByte1 = ByteCodec.toByteArray(localJceOutputStream.buffer);
	    // The length prefix counts its own 4 bytes, so a 20-byte body gives a 24-byte packet that
	    // starts with the big-endian int 24.
	    byte[] arrayOfByte2 = new byte[arrayOfByte1.length + 4];
	    ByteBuffer localByteBuffer = ByteBuffer.allocate(arrayOfByte2.length);
	    localByteBuffer.putInt(arrayOfByte2.length).put(arrayOfByte1).flip();
	    arrayOfByte2 = localByteBuffer.array();
	    return arrayOfByte2;
	  }
	  
	  public static HashMap emptyBytesMap;
	  public static HashMap emptyNestedMap;

	}
