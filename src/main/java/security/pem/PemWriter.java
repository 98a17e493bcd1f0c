/*
 * Writes a CertificateHolder as a PEM certificate block: BEGIN line, base64 body in lines of at
 * most 64 characters, then END line. Output stays in the BufferedWriter's buffer until the caller
 * flushes or closes it. A base64 encoding error is wrapped in a RuntimeException; any other
 * failure, checked ones included, leaves writeCertificate unchanged through sneakyThrow.
 */
package security.pem;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Writer;
import java.util.List;
import org.bouncycastle.util.encoders.Base64;
import org.bouncycastle.util.encoders.Base64Encoder;
import org.bouncycastle.util.io.pem.PemObjectGenerator;

public class PemWriter extends BufferedWriter
{
    /**
     * Width of each body line; reused by every call as scratch space.
     */
    public char[] lineBuffer = new char[0x40];

    public PemWriter(Writer arg4)
    {
        super(arg4);
        System.getProperty("line.separator");
    }

    public void writeCertificate(PemObjectGenerator certificate) {
        try {
            // Any other generator fails this cast, and the ClassCastException is rethrown below.
            CertificateHolder holder = (CertificateHolder)certificate;
            this.write("-----BEGIN CERTIFICATE-----");
            this.newLine();
            if(!holder.attributes.isEmpty()) {
                for(NamedKey header : (List<NamedKey>)holder.attributes) {
                    this.write((String)null);
                    this.write(": ");
                    this.write((String)null);
                    this.newLine();
                }

                this.newLine();
            }

            byte[] data = holder.encodedData;
            Base64Encoder encoder = new Base64Encoder();
            // Capacity is the padded base64 length: 100 bytes give (102 / 3) * 4 = 136 characters.
            ByteArrayOutputStream stream = new ByteArrayOutputStream((data.length + 2) / 3 * 4);
            try {
                Base64.encode(data, 0, data.length, stream);
            }
            catch(IOException e) {
                throw new RuntimeException("exception encoding base64 string: " + e);
            }

            // Emit the base64 text in lines of lineBuffer.length characters
            byte[] encoded = stream.toByteArray();
            // 136 characters come out as lines of 64, 64 and 8.
            for(int offset = 0; offset < encoded.length; offset += this.lineBuffer.length) {
                int count = 0;
                while(true) {
                    if(count == this.lineBuffer.length || offset + count >= encoded.length) {
                        break;
                    }

                    // Base64 output is ASCII, so each byte maps to the same char.
                    this.lineBuffer[count] = (char)encoded[offset + count];
                    ++count;
                }

                this.write(this.lineBuffer, 0, count);
                this.newLine();
            }

            this.write("-----END CERTIFICATE-----");
            this.newLine();
        }
        catch(Throwable thrown) {
            // sneakyThrow always throws the original exception, so this throw statement is never
            // reached.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so it never fails and checked exceptions pass
        // through.
        throw (T) thrown;
    }
}
