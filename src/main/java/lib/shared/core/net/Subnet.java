package lib.shared.core.net;

/**
 * An IPv4 subnet given as a dotted address and a dotted mask (e.g. "10.0.0.0" / "255.0.0.0").
 * A malformed address or mask throws NumberFormatException, which Route catches.
 */
public final class Subnet {
    private final int network;
    private final int mask;

    public Subnet(String ip, String mask) {
        this.mask = toInt(mask);
        this.network = toInt(ip) & this.mask;
    }

    /** True when dest is a well-formed IPv4 address inside this subnet; false otherwise. */
    public boolean contains(String dest) {
        try {
            return (toInt(dest) & mask) == network;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static int toInt(String address) {
        if (address == null) {
            throw new NumberFormatException("null address");
        }
        String[] parts = address.trim().split("\\.", -1);
        if (parts.length != 4) {
            throw new NumberFormatException("not an IPv4 address: " + address);
        }
        int value = 0;
        for (String part : parts) {
            int octet = Integer.parseInt(part);
            if (octet < 0 || octet > 255) {
                throw new NumberFormatException("octet out of range: " + address);
            }
            value = (value << 8) | octet;
        }
        return value;
    }
}
