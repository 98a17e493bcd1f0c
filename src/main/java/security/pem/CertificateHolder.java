/*
 * Carries encoded certificate bytes for PemWriter, which casts to this class and reads encodedData
 * and attributes directly.
 */
package security.pem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.bouncycastle.util.io.pem.PemObject;
import org.bouncycastle.util.io.pem.PemObjectGenerator;

public class CertificateHolder
    implements PemObjectGenerator
{
    public static final List EMPTY_LIST = Collections.unmodifiableList(new ArrayList<>());

    public List attributes;
    public byte[] encodedData;


    public CertificateHolder(String type, byte[] arg4)
    {
        super();
        // Always the empty list, so PemWriter writes no header lines for a holder built here.
        this.attributes = Collections.unmodifiableList(CertificateHolder.EMPTY_LIST);
        // The array is kept by reference, so changing it later changes the output.
        this.encodedData = arg4;
    }

    // The holder writes its content as a certificate whatever type it was given.
    @Override
    public PemObject generate() {
        return new PemObject("CERTIFICATE", encodedData);
    }
}
