package security.pem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CertificateHolder
    implements Certificate
{
    public static final List EMPTY_LIST = Collections.unmodifiableList(new ArrayList<>());

    public List attributes;
    public byte[] encodedData;


    public CertificateHolder(String type, byte[] arg4)
    {
        super();
        // attributes is always empty and unmodifiable, so PemWriter writes no header block.
        this.attributes = Collections.unmodifiableList(CertificateHolder.EMPTY_LIST);
        this.encodedData = arg4;
    }
}
