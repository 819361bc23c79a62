// Stand-in for the app's REST server, for tests and local runs: JWT access/refresh tokens (HS256) and OTP codes.
package stubserver;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;
import com.auth0.jwt.exceptions.JWTVerificationException;
import com.auth0.jwt.exceptions.TokenExpiredException;
import com.auth0.jwt.interfaces.DecodedJWT;
import com.auth0.jwt.interfaces.JWTVerifier;

import java.security.SecureRandom;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class Tokens {
    static final long REFRESH_TTL_SECONDS = 30L * 24 * 3600;
    private static final long OTP_TTL_MILLIS = 10 * 60 * 1000;

    private final SecureRandom random = new SecureRandom();
    private final Algorithm algorithm;
    private final JWTVerifier verifier;
    private final Map<String, long[]> otps = new HashMap<>(); // username -> {code, expiry millis}
    volatile long accessTtlSeconds = 3600;

    Tokens() {
        byte[] secret = new byte[32];
        random.nextBytes(secret);
        algorithm = Algorithm.HMAC256(secret);
        verifier = JWT.require(algorithm).withIssuer("stub-server").build();
    }

    String access(int userId, String username) {
        return sign(userId, username, "access", accessTtlSeconds);
    }

    String refresh(int userId, String username) {
        return sign(userId, username, "refresh", REFRESH_TTL_SECONDS);
    }

    private String sign(int userId, String username, String type, long ttlSeconds) {
        long now = System.currentTimeMillis();
        return JWT.create().withIssuer("stub-server").withSubject(username).withClaim("userId", userId)
                .withClaim("type", type).withJWTId(UUID.randomUUID().toString())
                .withIssuedAt(new Date(now)).withExpiresAt(new Date(now + ttlSeconds * 1000)).sign(algorithm);
    }

    /** The user id of a valid token of this type; otherwise a 401. */
    int verify(String token, String type) {
        try {
            DecodedJWT jwt = verifier.verify(token);
            if (!type.equals(jwt.getClaim("type").asString())) throw new Err(401, "Wrong token type");
            return jwt.getClaim("userId").asInt();
        } catch (TokenExpiredException e) {
            throw new Err(401, "Token expired");
        } catch (JWTVerificationException e) {
            throw new Err(401, "Invalid token");
        }
    }

    synchronized String newOtp(String username) {
        int code = 100000 + random.nextInt(900000);
        otps.put(username, new long[]{code, System.currentTimeMillis() + OTP_TTL_MILLIS});
        return String.valueOf(code);
    }

    /** True once for the last code made for this user, within its lifetime. */
    synchronized boolean useOtp(String username, String code) {
        long[] c = otps.get(username);
        if (c == null || System.currentTimeMillis() > c[1] || !String.valueOf(c[0]).equals(code == null ? "" : code.trim())) return false;
        otps.remove(username);
        return true;
    }
}
