/*
 * Every NamedKey equals every other: matches ignores its arguments and returns true, so equals
 * accepts any NamedKey, and hashCode returns the constant 32 to stay consistent with that.
 */
package security.pem;

public class NamedKey
{
    public final boolean matches(String arg1, String arg2)
    {
        return true;
    }

    @Override
    public boolean equals(Object other)
    {
        if(!(other instanceof NamedKey)) {
            return false;
        }
        NamedKey key = (NamedKey)other;
        if(key != this) {
            if(!this.matches(null, null) || !this.matches(null, null)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode()
    {
        return 0x20;
    }
}
