// Stand-in for Minecraft's MinecraftClient (class_310): the game itself, with its world, player, screens, and the
// actions that stubs/play reads from its input.
package net.minecraft;

import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.brigadier.CommandDispatcher;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

import org.joml.Matrix4f;
import org.joml.Vector4f;

public class class_310 {
    public static final List<class_304> KEY_BINDINGS = new ArrayList<>();
    private static class_310 instance;
    private static PrintStream out = System.out;

    public final class_746 field_1724;
    public class_437 field_1755;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public final class_757 field_1773;
    private final class_1144 soundManager = new class_1144();
    /**
     * The GUI size is fixed at 400 by 240 here, where Minecraft's follows the window size and GUI
     * scale.
     */
    private final class_1041 window = new class_1041(400, 240);
    private final class_9779 tickCounter = new class_9779();
    private final class_4599 buffers = new class_4599();
    private final class_1937 world = new class_1937(true);
    private final class_636 interactionManager = new class_636();
    private final class_761 worldRenderer = new class_761();
    private final CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private final Map<String, class_1309> entities = new HashMap<>();
    private final Map<String, List<String>> entrypoints;

    private class_310(Map<String, List<String>> entrypoints) {
        this.entrypoints = entrypoints;
        this.field_1724 = new class_746(world);
        this.field_1773 = new class_757(new class_4184(field_1724));
    }

    public static class_310 method_1551() {
        return instance;
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    public class_1144 method_1483() {
        return soundManager;
    }

    public class_1041 method_22683() {
        return window;
    }

    public class_9779 method_61966() {
        return tickCounter;
    }

    public class_4599 method_22940() {
        return buffers;
    }

    /**
     * Unlike Minecraft, the screen being replaced gets no removal call. The new screen is handed
     * only the scaled width, not the height, before method_25426.
     */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen == null) {
            print("screen none");
            return;
        }
        screen.field_22789 = window.method_4486();
        screen.field_22787 = this;
        screen.field_22793 = field_1772;
        screen.buttons.clear();
        screen.method_25426();
        print("screen " + screen.field_22785.getString());
    }

    /**
     * Starts the game: calls the main and client entrypoints, registers the client commands as on joining a world,
     * then runs one action a line until the input ends.
     */
    public static void play(Map<String, List<String>> entrypoints, BufferedReader in, PrintStream output) throws Exception {
        out = output;
        instance = new class_310(entrypoints);
        for (Object entrypoint : instance.create("main"))
            ((ModInitializer) entrypoint).onInitialize();
        for (Object entrypoint : instance.create("client"))
            ((ClientModInitializer) entrypoint).onInitializeClient();
        ClientCommandRegistrationCallback.EVENT.invoker().register(instance.dispatcher, new class_7157());
        instance.dispatcher.getRootLiterals().forEach(name -> print("command registered " + name));
        for (String line; (line = in.readLine()) != null;) {
            line = line.strip();
            if (line.isEmpty() || line.startsWith("#"))
                continue;
            print("> " + line);
            instance.act(line);
            // What was handed to execute() runs before the next action, as before the next frame.
            while (!instance.tasks.isEmpty())
                instance.tasks.poll().run();
        }
    }

    private List<Object> create(String kind) throws ReflectiveOperationException {
        List<Object> created = new ArrayList<>();
        for (String name : entrypoints.getOrDefault(kind, List.of())) {
            print("entrypoint " + kind + " " + name);
            created.add(Class.forName(name, true, class_310.class.getClassLoader()).getConstructor().newInstance());
        }
        return created;
    }

    private void act(String line) throws Exception {
        String[] words = line.split(" +");
        String rest = line.substring(words[0].length()).strip();
        switch (words[0]) {
            case "attack" -> attack(words);
            case "wait" -> Thread.sleep(Long.parseLong(rest));
            case "tick" -> {
                for (int i = rest.isEmpty() ? 1 : Integer.parseInt(rest); i > 0; i--)
                    tick();
            }
            case "hurt" -> field_1724.field_6235 = field_1724.field_6254;
            case "die" -> field_1724.dead = true;
            case "key" -> {
                KEY_BINDINGS.stream().filter(key -> key.translationKey.equals(rest)).findFirst()
                        .orElseThrow(() -> new IllegalArgumentException("no key binding " + rest)).timesPressed++;
                tick();
            }
            case "chat" -> chat(rest);
            case "f1" -> field_1690.field_1842 = !field_1690.field_1842;
            case "frame" -> frame();
            case "click" -> {
                class_4185 button = (field_1755 == null ? List.<class_4185>of() : field_1755.buttons).stream()
                        .filter(b -> b.message.getString().startsWith(rest)).findFirst()
                        .orElseThrow(() -> new IllegalArgumentException("no button " + rest));
                button.onPress.onPress(button);
            }
            case "modmenu" -> {
                class_437 mods = new class_437(class_2561.method_43470("Mods")) {
                };
                method_1507(mods);
                for (Object entrypoint : create("modmenu"))
                    method_1507(((ModMenuApi) entrypoint).getModConfigScreenFactory().create(mods));
            }
            case "datagen" -> {
                for (Object entrypoint : create("fabric-datagen"))
                    ((DataGeneratorEntrypoint) entrypoint).onInitializeDataGenerator(new FabricDataGenerator());
            }
            default -> throw new IllegalArgumentException("unknown action " + words[0]);
        }
    }

    /** Puts the target ahead of the local player, sets both as the flags say, and attacks. */
    private void attack(String[] words) {
        List<String> flags = Arrays.asList(words);
        boolean mob = flags.contains("mob");
        class_1309 target = entities.computeIfAbsent(words[1] + (mob ? " mob" : ""),
                name -> mob ? new class_1309(world) : new class_1657(world));
        target.z = Double.parseDouble(words[2]);
        target.yaw = flags.contains("back") ? 0 : 180;
        target.invulnerable = flags.contains("invulnerable");
        target.blocking = flags.contains("blocking");
        int fall = flags.indexOf("fall");
        int charge = flags.indexOf("charge");
        field_1724.sprinting = flags.contains("sprint");
        field_1724.onGround = !flags.contains("air") && fall < 0;
        field_1724.field_6017 = fall < 0 ? 0 : Double.parseDouble(words[fall + 1]);
        field_1724.attackCooldownProgress = charge < 0 ? 1 : Float.parseFloat(words[charge + 1]);
        interactionManager.method_2918(field_1724, target);
    }

    /**
     * Only the local player ticks here, followed by the end-tick listeners. Minecraft's client
     * tick also ticks the world and every other entity.
     */
    private void tick() {
        field_1724.method_5773();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
        tickCounter.tick();
    }

    private void chat(String text) {
        if (!text.startsWith("/")) {
            print("chat " + text);
            return;
        }
        try {
            dispatcher.execute(text.substring(1), message -> print("chat " + message));
        } catch (IllegalArgumentException e) {
            print("chat error: " + e.getMessage());
        }
    }

    private void frame() {
        tickCounter.beginFrame();
        // Before-translucent listeners run here after the world renderer has returned, not from
        // inside it as Fabric API fires them. So anything drawn in both places appears twice.
        worldRenderer.method_22710(new class_9922(), tickCounter, false, field_1773.method_19418(), new Matrix4f(),
                new Matrix4f(), new Matrix4f(), new GpuBufferSlice(), new Vector4f(), false);
        WorldRenderEvents.BEFORE_TRANSLUCENT.invoker()
                .beforeTranslucent(new WorldRenderEvents.Context(new class_4587(), buffers.method_23000()));
        class_332 context = new class_332();
        HudRenderCallback.EVENT.invoker().onHudRender(context, tickCounter);
        if (field_1755 != null)
            field_1755.method_25394(context, 0, 0, tickCounter.method_60637(true));
    }

    public static void print(String line) {
        out.println(line);
    }

    /** A file among the assets of a namespace, or null. */
    static URL asset(String namespace, String path) {
        // Assets are looked up on the class path alone, with no resource packs layered over them
        // as in Minecraft's resource manager.
        return class_310.class.getClassLoader().getResource("assets/" + namespace + "/" + path);
    }

    /** A texture id as printed: " (missing)" follows where its file is not among the assets. */
    static String shown(class_2960 texture) {
        return texture + (asset(texture.namespace(), texture.path()) == null ? " (missing)" : "");
    }

    /** A number with at most two decimals and no trailing zeros. */
    static String num(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    static String hex(int color) {
        return String.format("0x%08X", color);
    }
}
