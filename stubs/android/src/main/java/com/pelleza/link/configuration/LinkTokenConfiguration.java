// Stands in for Plaid's Link SDK as the code names it (com.pelleza.link.configuration): what opens Link, a link token.
package com.pelleza.link.configuration;

/** Java, so Kotlin callers may both assign {@code token} and call {@code setToken}. */
public final class LinkTokenConfiguration {
    private final String token;

    private LinkTokenConfiguration(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "LinkTokenConfiguration(token=" + token + ")";
    }

    public static final class Builder {
        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public LinkTokenConfiguration build() {
            if (token == null) throw new IllegalStateException("A link token is required");
            return new LinkTokenConfiguration(token);
        }
    }
}
