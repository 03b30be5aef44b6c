/*
 * Builds and parses length-prefixed request packets that carry a "detail" value. putDetail
 * serialises an object and stores it either in the inherited dataV3 map, as name to bytes, or in
 * dataV2, as name to a map of type signature to bytes; a null dataV3 selects dataV2. encode writes
 * the map that matches request.version into request.buffer, serialises the request and prefixes a
 * 4-byte length. decode strips that prefix, reads the request, and refills dataV3 for version 3 or
 * dataV2 otherwise. The constructor starts every packet at version 2.
 */
package app.crash;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

public final class UniPacket extends CrashUtil {
	  public final RequestData request;
	  
	  public UniPacket()
	  {
	    this.request = new RequestData();
	    request.version = 2;
	  }
	  
	  
	  public final void putDetail(Object obj)
	  {
	    // A null dataV3 selects the version 2 layout, which also records the value's type
	    // signature.
	    if (dataV3 == null)
	    {
	      if ((obj instanceof Set)) {
	        throw new IllegalArgumentException("can not support Set");
	      }
	      JceOutputStream out = new JceOutputStream(1, 0);
	      out.setEncoding(encoding);
	      
	      out.write(obj, 0);
	      byte[] bytes = ByteCodec.toByteArray(out.buffer);
	      HashMap signatureToBytes = new HashMap(1);
	      ArrayList<String> typeNames = new ArrayList<>(1);
	      CrashUtil.collectTypeNames(obj, typeNames);
	      StringBuffer signature = new StringBuffer();
	      // map Java type names to the stream's type names
	      for (int i = 0; i < typeNames.size(); i++)
	      {
	        String str = typeNames.get(i);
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
	          throw new IllegalArgumentException("can not support java.lang.Character");
	        }
	        if (str.equals("java.lang.String")) {
	          str = "string";
	        } else if (str.equals("java.util.List")) {
	          str = "list";
	        } else if (str.equals("java.util.Map")) {
	          str = "map";
	        }
	        typeNames.set(i, str);
	      }
	      // Reversing lets each list, map or Array marker wrap the name before it and close the
	      // bracket on the first name, e.g. [list, int32] reverses to [int32, list], becomes
	      // [<int32>, list], and after reversing back joins to "list<int32>".
	      Collections.reverse(typeNames);
	      for (int i = 0; i < typeNames.size(); i++)
	      {
	        String str = typeNames.get(i);
	        if (str.equals("list"))
	        {
	          typeNames.set(i - 1, "<" + typeNames.get(i - 1));
	          typeNames.set(0, typeNames.get(0) + ">");
	        }
	        else if (str.equals("map"))
	        {
	          // For a map the key gets a trailing comma, e.g. [map, string, int32] ends as
	          // "map<string,int32>".
	          typeNames.set(i - 1, "<" + typeNames.get(i - 1) + ",");
	          typeNames.set(0, typeNames.get(0) + ">");
	        }
	        else if (str.equals("Array"))
	        {
	          typeNames.set(i - 1, "<" + typeNames.get(i - 1));
	          typeNames.set(0, typeNames.get(0) + ">");
	        }
	      }
	      Collections.reverse(typeNames);
	      
	    
	      for (String typeName : typeNames) {
	    	  signature.append(typeName);	      
	    	  }
	      
	      // The signature keys the bytes, so the stored entry carries the value's type beside its
	      // encoding.
	      signatureToBytes.put(signature.toString(), bytes);
	      detailCache.remove("detail");
	      dataV2.put("detail", signatureToBytes);
	    }
	    else
	    {
	      if ((obj instanceof Set)) {
	        throw new IllegalArgumentException("can not support Set");
	      }
	      JceOutputStream out = new JceOutputStream(1, 0);
	      out.setEncoding(encoding);
	      
	      out.write(obj, 0);
	      byte[] bytes = ByteCodec.toByteArray(out.buffer);
	      // Version 3 keeps only the bytes, with no type signature.
	      dataV3.put("detail", bytes);
	    }
	  }
	  
	  
	  public final void decode(byte[] packet)
	  {
	    // Anything shorter cannot hold the 4-byte length prefix.
	    if (packet.length < 4) {
	      throw new IllegalArgumentException("decode package must include size head");
	    }
	    try
	    {
	      // The request starts after the 4-byte length prefix that encode writes.
	      JceOutputStream in = new JceOutputStream(packet, 4);
	      in.setEncoding(encoding);
	      request.readFrom(in);
	      // The version just read picks the layout of the inner map.
	      if (request.version == 3)
	      {
	        in = new JceOutputStream(request.buffer);
	        in.setEncoding(encoding);
	        // The prototype, a "" key with an empty byte array, tells readMap to read string keys
	        // with byte-array values; it is built once and shared.
	        if(emptyBytesMap==null){
	        	HashMap prototype = new HashMap();
		        prototype.put("", new byte[0]);
		        emptyBytesMap = prototype;
	        } 
	        this.dataV3 = ((HashMap<String, byte[]>)in.readMap(new HashMap(), emptyBytesMap, 0, false));
	      }
	      else
	      {
	        in = new JceOutputStream(request.buffer);
	        in.setEncoding(encoding);
	        // Nested prototype: string keys mapping to maps of string to byte array.
	        if(emptyNestedMap==null){
	        HashMap prototype = new HashMap();
	        HashMap inner = new HashMap();
	        inner.put("", new byte[0]);
	        prototype.put("", inner);
	        
	        emptyNestedMap = prototype;
	        }
	        dataV2 = ((HashMap<String, HashMap<String, byte[]>>)in.readMap(new HashMap(), emptyNestedMap, 0, false));
	        new HashMap();
	      }
	    }
	    catch (Exception e)
	    {
	      // Any failure, including a malformed buffer, is rethrown unchecked.
	      throw new RuntimeException(e);
	    }
	  }
	  
	  
	  public final byte[] encode()
	  {
	    // Version 2 needs non-empty servant and function names; other versions replace null names
	    // with "".
	    if (request.version == 2)
	    {
	      if (request.servantName.equals("")) {
	        throw new IllegalArgumentException("servantName can not is null");
	      }
	      if (request.funcName.equals("")) {
	        throw new IllegalArgumentException("funcName can not is null");
	      }
	    }
	    else
	    {
	      if (request.servantName == null) {
	        request.servantName = "";
	      }
	      if (request.funcName == null) {
	        request.funcName = "";
	      }
	    }
	    JceOutputStream out = new JceOutputStream(0);
	    out.setEncoding(encoding);
	    // Version 2 writes dataV2; every other version writes dataV3.
	    if (request.version == 2) {
	      out.writeMap(dataV2, 0);
	    } else {
	      out.writeMap(dataV3, 0);
	    }
	    request.buffer = ByteCodec.toByteArray(out.buffer);
	    out = new JceOutputStream(0);
	    out.setEncoding(encoding);
	    
	    request.writeTo(out);
	    byte[] body = ByteCodec.toByteArray(out.buffer);
	    byte[] packet = new byte[body.length + 4];
	    ByteBuffer packetBuffer = ByteBuffer.allocate(packet.length);
	    // ByteBuffer writes big-endian, and the length counts the prefix itself, e.g. a 96-byte
	    // body gives a 100-byte packet that starts with the value 100.
	    packetBuffer.putInt(packet.length).put(body).flip();
	    packet = packetBuffer.array();
	    return packet;
	  }
	  
	  /**
	   * Read prototypes for decode, created on first use and shared by all instances.
	   */
	  public static HashMap emptyBytesMap;
	  public static HashMap emptyNestedMap;

	}
