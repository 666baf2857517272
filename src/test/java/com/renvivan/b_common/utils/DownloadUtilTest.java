/*
 * Drives video and picture downloads and checks the files they write and the VideoDownEvent
 * statuses they post. The first test uses the public download entry twice for one video: the first
 * time for a full download with its cover, the second for the already-downloaded case. The other
 * two tests start the download services directly through intents built by task. Those intents
 * point at Held, a local socket server that accepts requests and leaves them unanswered until
 * told. This keeps downloads in progress, so the tests can check that later requests wait and
 * start only once one of the held downloads ends.
 */
package com.renvivan.b_common.utils;

import android.app.Activity;
import android.content.Intent;

import com.renvivan.b_common.common.Constants;
import com.renvivan.b_common.entity.DownStatus;
import com.renvivan.b_common.entity.FitnessBean;
import com.renvivan.b_common.entity.MultimediaInfo;
import com.renvivan.b_common.service.DownLoadPictureService;
import com.renvivan.b_common.service.DownLoadVideoService;
import com.renvivan.b_main.ottoEvent.VideoDownEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import host.AppHost;
import testutil.Videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DownloadUtilTest {
    /**
     * Filled on the main thread through the MAIN thread mode, so the main-looper runs in AppHost
     * deliver events here.
     */
    private final List<VideoDownEvent> heard = new ArrayList<>();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void on(VideoDownEvent event) {
        heard.add(event);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reduces the recorded events to their statuses, in arrival order, for list comparisons.
     */
    private List<DownStatus> states() {
        List<DownStatus> states = new ArrayList<>();
        for (VideoDownEvent event : heard) {
            states.add(event.getDownStatus());
        }
        return states;
    }

    /**
     * The video service downloads into the video folder, reporting progress then completion with
     * the file's path; the picture service brings the cover beside it; a video already there is
     * reported as FAILURE (the screens say 已下载).
     */
    @Test
    public void videoAndCoverDownloadWithTheirStates() {
        FitnessBean rowing = Videos.page(12).get(1);
        // Registered before the download starts, so the first DOWN event is not missed.
        EventBus.getDefault().register(this);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

        DownloadUtil.downloadCallMedia(screen, rowing);
        // SET is awaited because, as asserted below, it is the last status posted after COMPLETE.
        AppHost.runUntil(() -> states().contains(DownStatus.SET), 10000);
        File video = new File(Constants.XMAI_VIDEO_FILE_PATH, "5_video1.mp4");
        // progress as the bytes arrive (how many notices depends on the reads), then completion
        int done = states().indexOf(DownStatus.COMPLETE);
        // done > 0 requires at least one DOWN before COMPLETE. allMatch requires that nothing but
        // DOWN came before it.
        assertTrue(done > 0 && states().subList(0, done).stream().allMatch(DownStatus.DOWN::equals));
        assertEquals(100, heard.get(done - 1).getProgress());
        // After completion exactly two statuses follow, COMPLETE then SET, and COMPLETE carries
        // the saved file's path.
        assertEquals(List.of(DownStatus.COMPLETE, DownStatus.SET), states().subList(done, states().size()));
        assertEquals(video.getPath(), heard.get(done).getVideoPath());
        assertEquals(1855, video.length());
        // Guards against a doubled ".mp4" suffix on the saved name.
        assertFalse(new File(video.getPath() + ".mp4").exists());
        // The cover is fetched by the picture service apart from the video, so the test polls
        // until the file reaches its expected length.
        AppHost.runUntil(() -> new File(Constants.XMAI_PICTURE_FILE_PATH, "5_cover1.png").length() == 156, 5000);
        assertTrue(new File(Constants.XMAI_PICTURE_FILE_PATH, "5_cover1.png").exists());

        heard.clear();
        // The same video again, now on disk: the only status posted is FAILURE.
        DownloadUtil.downloadCallMedia(screen, rowing);
        AppHost.runUntil(() -> !heard.isEmpty(), 5000);
        assertEquals(List.of(DownStatus.FAILURE), states());
    }

    /** A second video asked for while one downloads waits for it, then comes down too. */
    @Test
    public void videoAskedDuringADownloadFollowsIt() throws IOException {
        FitnessBean rowing = Videos.page(12).get(1);
        EventBus.getDefault().register(this);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // Held(1) accepts one request and holds it open, so the first download stays in progress
        // while the second is asked for.
        try (Held held = new Held(1)) {
            File first = new File(screen.getCacheDir(), "first.mp4");
            File second = new File(screen.getCacheDir(), "second.mp4");
            screen.startService(task(screen, DownLoadVideoService.class, "NewVideoTask", held.url("first.mp4"), first));
            // Waits until the server has read the first request's head, so the first download is
            // certainly running before the second starts.
            AppHost.runUntil(() -> held.taken.size() == 1, 5000);
            screen.startService(task(screen, DownLoadVideoService.class, "NewVideoTask", rowing.getFileUrl(), second));
            // While the first hangs, the second is reported as WAIT.
            AppHost.runUntil(() -> states().contains(DownStatus.WAIT), 5000);
            // The reply ends the first download with the 3 bytes "abc". The second then runs from
            // the real file URL and writes its expected length.
            held.answer("HTTP/1.1 200 OK\r\nContent-Length: 3\r\n\r\nabc");
            AppHost.runUntil(() -> second.exists(), 10000);
            assertEquals(3, first.length());
            assertEquals(1855, second.length());
        }
    }

    /**
     * A picture the server refuses (404) is not saved, and its failure starts the picture that
     * waited for one of the three downloads to end.
     */
    @Test
    public void refusedPicturesAreNotSavedAndTheWaitingOneFollows() throws IOException {
        FitnessBean rowing = Videos.page(12).get(1);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // Three picture requests are held open. The fourth picture, started afterwards, must wait
        // for one of them to end.
        try (Held held = new Held(3)) {
            List<File> refused = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                refused.add(new File(screen.getCacheDir(), "refused" + i + ".png"));
                screen.startService(task(screen, DownLoadPictureService.class, "NewPictureTask", held.url("refused" + i + ".png"), refused.get(i)));
            }
            AppHost.runUntil(() -> held.taken.size() == 3, 5000);
            File waiting = new File(screen.getCacheDir(), "waiting.png");
            screen.startService(task(screen, DownLoadPictureService.class, "NewPictureTask", rowing.getFileIcon(), waiting));
            // A fixed 200 ms run, then the assertion shows the fourth download has not written its
            // file while all three are held.
            AppHost.run(200);
            assertFalse(waiting.exists());
            // One answer sends the 404 to all three held sockets and closes them. None of them may
            // leave a file, and their failures free the waiting picture.
            held.answer("HTTP/1.1 404 Not Found\r\nContent-Length: 9\r\n\r\nnot found");
            AppHost.runUntil(() -> waiting.length() == 156, 5000);
            assertEquals(156, waiting.length());
            for (File file : refused) {
                assertFalse(file.getName(), file.exists());
            }
        }
    }

    /**
     * Builds the start intent for either service. Video and picture fields get the same URL and
     * path, so one helper serves both. The file name doubles as the multimedia id.
     */
    private static Intent task(Activity screen, Class<?> service, String action, String url, File file) {
        MultimediaInfo info = new MultimediaInfo();
        info.setMultimediaId(file.getName());
        info.setVideoUrl(url);
        info.setVideoPath(file.getPath());
        info.setPictureUrl(url);
        info.setPicturePath(file.getPath());
        return new Intent(screen, service).setAction(action).putExtra("MediaInfo", info);
    }

    /** A server on this machine that takes the given number of requests and answers them only when told. */
    private static class Held implements AutoCloseable {
        private final String host = System.getProperty("xiaomai.server", "127.0.0.1:8866").split(":")[0];
        private final ServerSocket server;
        final List<Socket> taken = new CopyOnWriteArrayList<>();

        Held(int count) throws IOException {
            // Port 0 binds a free port, which url() reports. The backlog is the number of requests
            // to take.
            server = new ServerSocket(0, count, InetAddress.getByName(host));
            // The accept loop reads each request's head up to the empty line, then keeps the
            // socket open without a reply. It stops after count requests, or when close() makes
            // accept throw.
            new Thread(() -> {
                try {
                    while (taken.size() < count) {
                        Socket socket = server.accept();
                        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                        while (!in.readLine().isEmpty()) {
                            // the request's head
                        }
                        taken.add(socket);
                    }
                } catch (IOException closed) {
                }
            }).start();
        }

        String url(String name) {
            return "http://" + host + ":" + server.getLocalPort() + "/" + name;
        }

        /**
         * Writes the same reply to every held socket, then closes it. The close ends the response
         * body for the client.
         */
        void answer(String reply) throws IOException {
            for (Socket socket : taken) {
                socket.getOutputStream().write(reply.getBytes(StandardCharsets.UTF_8));
                socket.close();
            }
        }

        @Override
        public void close() throws IOException {
            server.close();
        }
    }
}
