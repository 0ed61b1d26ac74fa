/*
 * Starts the Python stub server as a child process on a fixed local port and blocks until that
 * port accepts a connection. With an edit, a copy of seed.json is loaded, given today's base_date,
 * passed to the edit, and written as data.json into a fresh temporary directory. The server's
 * combined output goes to a log file. Redirecting to a file truncates it, so each new server
 * starts with an empty log, and requests() counts only lines written since then. close() stops the
 * process and waits for it to exit.
 */
package me.garsavio.drdiabetes;

import java.io.File;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.function.Consumer;

import org.json.JSONObject;

/** Starts stubs/server/server.py on 127.0.0.1:8000 (the app's server_address) with fresh data. */
public final class StubServer implements AutoCloseable {
    public static final int PORT = 8000;
    private static final File LOG = new File("target/stub-server.log");
    private final Process process;

    public StubServer() throws Exception {
        this(null);
    }

    /** Starts the server on the seed data as changed by edit (null: the seed as it is). */
    public StubServer(Consumer<JSONObject> edit) throws Exception {
        // Each server gets a new, empty directory. With no edit, no data.json is written and the
        // server is left to its own data.
        File data = Files.createTempDirectory("stub-server").toFile();
        if (edit != null) {
            JSONObject seed = new JSONObject(new String(
                    Files.readAllBytes(new File("stubs/server/seed.json").toPath()), StandardCharsets.UTF_8));
            // base_date is set before the edit runs, so an edit can still override it.
            seed.put("base_date", LocalDate.now().toString());
            edit.accept(seed);
            Files.write(new File(data, "data.json").toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        }
        process = new ProcessBuilder("python3", "stubs/server/server.py", "--port", String.valueOf(PORT),
                "--data", data.getPath())
                .redirectErrorStream(true)
                .redirectOutput(LOG)
                .start();
        // Polls the port every 50 ms for up to 10 seconds. It fails at once if the process has
        // already exited; the log then holds the reason.
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            try (Socket ignored = new Socket("127.0.0.1", PORT)) {
                return;
            } catch (Exception e) {
                if (System.currentTimeMillis() > deadline || !process.isAlive()) {
                    throw new IllegalStateException("stub server did not start: see target/stub-server.log", e);
                }
                Thread.sleep(50);
            }
        }
    }

    /** How many requests the server has logged whose line holds this text, e.g. "GET /client/open/". */
    public int requests(String text) throws Exception {
        int n = 0;
        // Counts matching lines, not occurrences. Callers pin the match with trailing characters:
        // "GET /notices/?offset=0&limit=20 " with its space does not match a line holding
        // limit=200.
        for (String line : Files.readAllLines(LOG.toPath(), StandardCharsets.UTF_8)) {
            if (line.contains(text)) {
                n++;
            }
        }
        return n;
    }

    @Override
    public void close() throws Exception {
        process.destroy();
        // Waiting for exit means the process has ended before the next server is started on the
        // same port.
        process.waitFor();
    }
}
