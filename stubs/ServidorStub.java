/*
 * Stand-in for the practice's web server that the app syncs from, which is not part of this code.
 * ativa.php answers the password given at start, as plain text; getMedico.php and getExame.php
 * answer the JSON arrays of doctors and exams read from the files given at start, whatever key
 * comes (the password gate is the app's own). Any path prefix before those names is accepted.
 *
 *     java stubs/ServidorStub.java PORT PASSWORD DOCTORS.json EXAMS.json
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class ServidorStub {
    private final HttpServer server;

    public ServidorStub(int porta, String senha, String medicos, String exames) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), porta), 0);
        server.createContext("/", troca -> {
            String caminho = troca.getRequestURI().getPath();
            String resposta = caminho.endsWith("/ativa.php") ? senha
                    : caminho.endsWith("/getMedico.php") ? medicos
                    : caminho.endsWith("/getExame.php") ? exames : null;
            byte[] corpo = (resposta == null ? "" : resposta).getBytes(StandardCharsets.UTF_8);
            troca.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            troca.sendResponseHeaders(resposta == null ? 404 : 200, corpo.length == 0 ? -1 : corpo.length);
            try (OutputStream saida = troca.getResponseBody()) {
                saida.write(corpo);
            }
        });
        server.start();
    }

    public int getPorta() {
        return server.getAddress().getPort();
    }

    public void parar() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ServidorStub stub = new ServidorStub(Integer.parseInt(args[0]), args[1],
                Files.readString(Path.of(args[2])), Files.readString(Path.of(args[3])));
        System.out.println("Servidor em localhost:" + stub.getPorta());
    }
}
