// Stand-in for the OpenVPN engine (not served by any registry here).
package config;

import app.vpn.VpnProfile;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Reads an OpenVPN client config: one directive a line, "#" or ";" comments, and inline blocks. */
public class ConfigParser {
    private final Map<String, String> options = new LinkedHashMap<>();
    private final List<String[]> remotes = new ArrayList<>();

    public static class ConfigParseException extends Exception {
        public ConfigParseException(String message) {
            super(message);
        }
    }

    public void parse(Reader reader) throws IOException, ConfigParseException {
        BufferedReader br = new BufferedReader(reader);
        String line;
        while ((line = br.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#") || line.startsWith(";")) {
                continue;
            }
            if (line.startsWith("<") && line.endsWith(">") && !line.startsWith("</")) {
                String tag = line.substring(1, line.length() - 1);
                StringBuilder body = new StringBuilder();
                String inner;
                while (true) {
                    inner = br.readLine();
                    if (inner == null) {
                        throw new ConfigParseException("No closing tag found for <" + tag + ">");
                    }
                    if (inner.trim().equals("</" + tag + ">")) {
                        break;
                    }
                    body.append(inner).append('\n');
                }
                options.put(tag, body.toString());
                continue;
            }
            // Arguments split on whitespace only, with no handling of quotes or backslash escapes
            // as the OpenVPN engine's parser has.
            String[] words = line.split("\\s+", 2);
            String args = words.length > 1 ? words[1] : "";
            if (words[0].equals("remote")) {
                String[] parts = args.split("\\s+");
                if (args.isEmpty()) {
                    throw new ConfigParseException("remote needs a host");
                }
                String port = parts.length > 1 ? parts[1] : "1194";
                String proto = parts.length > 2 ? parts[2] : null;
                remotes.add(new String[] {parts[0], port, proto});
            } else {
                // A repeated directive keeps only its last arguments here, while the OpenVPN
                // engine's parser keeps every occurrence.
                options.put(words[0], args);
            }
        }
        if (remotes.isEmpty()) {
            throw new ConfigParseException("No remote found in the config");
        }
    }

    public VpnProfile build() {
        VpnProfile profile = new VpnProfile();
        String proto = options.get("proto");
        for (String[] remote : remotes) {
            profile.remotes.add(new String[] {remote[0], remote[1], remote[2] != null ? remote[2] : (proto != null ? proto : "udp")});
        }
        profile.options.putAll(options);
        return profile;
    }

    @Override
    public String toString() {
        return "ConfigParser " + remotes.size() + " remote(s), " + options.size() + " option(s)";
    }
}
