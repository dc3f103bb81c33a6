/* Stand-in for the city-id service at https://m.ctrip.com (outside, not to be had): answers the
 * CityID of the city in cities.json nearest to the Latitude and Longitude posted. The receiver's URL
 * stays as written; the run points its host at this machine: the JVM's HTTPS goes through a loopback
 * proxy (https.proxyHost / https.proxyPort), which answers CONNECT, ends TLS with a certificate made
 * at start for the host (the JVM's HTTPS connections trust it from then on) and hands the plain HTTP
 * on to this stub server, where the route answers. No root, hosts file or JVM flag is needed. */
package com.velralio.stubserver;

import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;

import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.x509.X509V3CertificateGenerator;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Date;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;
import javax.security.auth.x500.X500Principal;

public class CityIdService {
    private static final String HOST = "m.ctrip.com";
    private static final char[] PASSWORD = "stub".toCharArray();
    private static boolean tunnelOpen;
    private final List<JSONObject> cities;

    public CityIdService(GrouponStubServer server) throws IOException {
        cities = GrouponStubServer.seed("cities.json");
        server.route("SearchCityIdByLat", this::search);
        openTunnel(URI.create(AppConstants.SERVER_URL).getPort());
    }

    /** SearchCityIdByLat {Latitude, Longitude}: CityID and CityName of the nearest city. */
    private JSONObject search(JSONObject req) {
        Double lat = req.getDouble("Latitude");
        Double lon = req.getDouble("Longitude");
        if (lat == null || lon == null) {
            return GrouponStubServer.error("缺少经纬度", 1);
        }
        JSONObject nearest = null;
        double best = Double.MAX_VALUE;
        for (int i = 0; i < cities.size(); i++) {
            JSONObject city = cities.get(i);
            double dLat = city.getDoubleValue("Latitude") - lat;
            double dLon = (city.getDoubleValue("Longitude") - lon) * Math.cos(Math.toRadians(lat));
            if (dLat * dLat + dLon * dLon < best) {
                best = dLat * dLat + dLon * dLon;
                nearest = city;
            }
        }
        JSONObject answer = GrouponStubServer.ok();
        answer.put("CityID", nearest.getString("CityID"));
        answer.put("CityName", nearest.getString("Name"));
        return answer;
    }

    private static synchronized void openTunnel(int serverPort) throws IOException {
        if (tunnelOpen) {
            return;
        }
        SSLContext tls;
        try {
            tls = tls();
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        ServerSocket proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        daemon(() -> {
            while (true) {
                Socket client = proxy.accept();
                daemon(() -> tunnel(client, tls, serverPort));
            }
        });
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        System.setProperty("https.proxyHost", proxy.getInetAddress().getHostAddress());
        System.setProperty("https.proxyPort", String.valueOf(proxy.getLocalPort()));
        tunnelOpen = true;
    }

    /** One CONNECT: answers it, ends TLS and pipes the plain HTTP to and from the stub server. */
    private static void tunnel(Socket client, SSLContext tls, int serverPort) throws IOException {
        try (client; Socket server = new Socket(InetAddress.getLoopbackAddress(), serverPort)) {
            InputStream in = client.getInputStream();
            // The CONNECT request ends with an empty line.
            for (int seen = 0; seen < 4; ) {
                int b = in.read();
                if (b < 0) {
                    return;
                }
                seen = b == "\r\n\r\n".charAt(seen) ? seen + 1 : b == '\r' ? 1 : 0;
            }
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            SSLSocket ssl = (SSLSocket) tls.getSocketFactory().createSocket(client, HOST, client.getPort(), true);
            ssl.setUseClientMode(false);
            daemon(() -> {
                ssl.getInputStream().transferTo(server.getOutputStream());
                server.shutdownOutput();
            });
            server.getInputStream().transferTo(ssl.getOutputStream());
        }
    }

    /** A key and a certificate for HOST, made now; the context holds both and trusts that certificate. */
    @SuppressWarnings("deprecation")
    private static SSLContext tls() throws GeneralSecurityException, IOException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        X509V3CertificateGenerator made = new X509V3CertificateGenerator();
        X500Principal name = new X500Principal("CN=" + HOST);
        made.setSerialNumber(BigInteger.valueOf(System.currentTimeMillis()));
        made.setIssuerDN(name);
        made.setSubjectDN(name);
        made.setNotBefore(new Date(System.currentTimeMillis() - 60000));
        made.setNotAfter(new Date(System.currentTimeMillis() + 86400000L));
        made.setPublicKey(pair.getPublic());
        made.setSignatureAlgorithm("SHA256WithRSA");
        made.addExtension(Extension.subjectAlternativeName, false, new GeneralNames(new GeneralName(GeneralName.dNSName, HOST)));
        Certificate cert = CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(made.generate(pair.getPrivate()).getEncoded()));
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        store.setKeyEntry(HOST, pair.getPrivate(), PASSWORD, new Certificate[]{cert});
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, PASSWORD);
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(store);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
        return tls;
    }

    private interface Task {
        void run() throws IOException;
    }

    private static void daemon(Task task) {
        Thread thread = new Thread(() -> {
            try {
                task.run();
            } catch (IOException ignored) {
                // The connection or the proxy ended.
            }
        }, "CityIdTunnel");
        thread.setDaemon(true);
        thread.start();
    }
}
