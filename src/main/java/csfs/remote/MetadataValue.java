/*
 * Union that holds either a string or a byte array, selected by a short discriminator. 1 selects
 * theString, 2 selects theOctetSequence, and any other value means no member is set. Each setter
 * switches the discriminator, and each getter throws BAD_OPERATION unless its own branch is
 * active.
 */
package csfs.remote;

public final class MetadataValue implements org.omg.CORBA.portable.IDLEntity
{
  /**
   * Stays 0 until a setter or __default changes it, so a new instance holds no member.
   */
  private short __discriminator = (short)0;
  private String theString;
  private byte[] theOctetSequence;


  public MetadataValue ()
  {
  }

  public short discriminator ()
  {
    return __discriminator;
  }

  public String theString ()
  {
    // Guards reads. After theOctetSequence(bytes) is called, theString() throws even if a string
    // was set earlier, because the old field is not cleared.
    if (__discriminator != (short)1)
      throw new org.omg.CORBA.BAD_OPERATION ();
    return theString;
  }

  public void theString (String value)
  {
    __discriminator = (short)1;
    theString = value;
  }

  public byte[] theOctetSequence ()
  {
    if (__discriminator != (short)2)
      throw new org.omg.CORBA.BAD_OPERATION ();
    return theOctetSequence;
  }

  public void theOctetSequence (byte[] value)
  {
    __discriminator = (short)2;
    theOctetSequence = value;
  }

  public void __default ()
  {
    __discriminator = (short)0;
  }

  /**
   * Accepts any short, including 1 or 2, without setting a member value.
   */
  public void __default (short _d)
  {
    __discriminator = _d;
  }

} // class MetadataValue
