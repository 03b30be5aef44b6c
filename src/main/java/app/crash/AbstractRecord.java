/*
 * Abstract, cloneable base for stream-serialised records; it adds no members to JceStruct.
 */
package app.crash;

public abstract class AbstractRecord extends JceStruct implements Cloneable
{
}
