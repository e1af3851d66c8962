// Build step (process-classes): what the Hilt Gradle plugin does to compiled classes. Each class annotated
// @AndroidEntryPoint or @HiltAndroidApp gets its generated Hilt_X as superclass, and its calls to the old
// superclass (constructors and super.method calls) go to Hilt_X.
// usage: java -cp <asm> build/HiltTransform.java target/classes

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

public class HiltTransform {
    /**
     * JVM descriptors of the two annotations; the visible flag is not checked, so either retention
     * counts.
     */
    private static final List<String> ENTRY_POINTS = List.of(
            "Ldagger/hilt/android/AndroidEntryPoint;", "Ldagger/hilt/android/HiltAndroidApp;");

    public static void main(String[] args) throws IOException {
        Path root = Path.of(args[0]);
        List<Path> classes;
        try (Stream<Path> walk = Files.walk(root)) {
            classes = walk.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
        }
        int count = 0;
        for (Path file : classes) {
            if (transform(root, file)) count++;
        }
        System.out.println("Hilt: " + count + " entry points extend their Hilt_ class");
    }

    private static boolean transform(Path root, Path file) throws IOException {
        ClassReader reader = new ClassReader(Files.readAllBytes(file));
        boolean[] entryPoint = {false};
        // The first pass reads only class-level annotations; SKIP_CODE leaves method bodies
        // unparsed.
        reader.accept(new ClassVisitor(Opcodes.ASM9) {
            @Override
            public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                if (ENTRY_POINTS.contains(descriptor)) entryPoint[0] = true;
                return null;
            }
        }, ClassReader.SKIP_CODE);
        if (!entryPoint[0]) return false;
        String name = reader.getClassName();
        int slash = name.lastIndexOf('/');
        // The Hilt_ class sits in the same package, with '$' turned into '_': com/a/Main gives
        // com/a/Hilt_Main, and com/a/Outer$Inner gives com/a/Hilt_Outer_Inner.
        String hilt = name.substring(0, slash + 1) + "Hilt_" + name.substring(slash + 1).replace('$', '_');
        String oldSuper = reader.getSuperName();
        // Classes already rewritten are skipped and not counted, so running the step twice changes
        // nothing.
        if (oldSuper.equals(hilt)) return false;
        // If the generated class is not in the output tree, the step stops rather than point the
        // class at a superclass that is not there.
        if (!Files.exists(root.resolve(hilt + ".class"))) {
            throw new IllegalStateException(hilt + " was not generated for " + name);
        }
        // The writer is built on the reader so the constant pool is reused; flags 0 keep frames
        // and max stack as they were read.
        ClassWriter writer = new ClassWriter(reader, 0);
        reader.accept(new ClassVisitor(Opcodes.ASM9, writer) {
            @Override
            public void visit(int version, int access, String n, String signature, String superName, String[] interfaces) {
                // The superclass is always replaced, and a generic signature, if any, is rewritten
                // through withSuper to match.
                super.visit(version, access, n, signature == null ? null : withSuper(signature, hilt), hilt, interfaces);
            }

            @Override
            public MethodVisitor visitMethod(int access, String n, String descriptor, String signature, String[] exceptions) {
                return new MethodVisitor(Opcodes.ASM9, super.visitMethod(access, n, descriptor, signature, exceptions)) {
                    @Override
                    public void visitMethodInsn(int opcode, String owner, String mn, String md, boolean itf) {
                        // Only INVOKESPECIAL calls owned by the old superclass are redirected,
                        // which covers super(...) in constructors and super.method() calls.
                        boolean superCall = opcode == Opcodes.INVOKESPECIAL && owner.equals(oldSuper);
                        super.visitMethodInsn(opcode, superCall ? hilt : owner, mn, md, itf);
                    }
                };
            }
        }, 0);
        // Overwrites the class file in place.
        Files.write(file, writer.toByteArray());
        return true;
    }

    /**
     * The class signature with its superclass replaced by [hilt], keeping the type arguments: Hilt_X takes the
     * type parameters of the base it extends.
     */
    private static String withSuper(String signature, String hilt) {
        int i = 0;
        int depth = 0;
        // Skips formal type parameters such as <T:Ljava/lang/Object;>, stopping after the '>' that
        // brings depth back to zero.
        if (signature.charAt(0) == '<') {
            do {
                char c = signature.charAt(i++);
                if (c == '<') depth++;
                else if (c == '>') depth--;
            } while (depth > 0);
        }
        int start = i;
        // Stops at the ';' that closes the superclass; semicolons inside its type arguments come
        // at depth above zero.
        while (true) {
            char c = signature.charAt(i++);
            if (c == '<') depth++;
            else if (c == '>') depth--;
            else if (c == ';' && depth == 0) break;
        }
        String superType = signature.substring(start, i);
        int args = superType.indexOf('<');
        // Example: <T:Ljava/lang/Object;>Lcom/a/Base<TT;>;Ljava/io/Serializable; with hilt
        // com/a/Hilt_Main becomes
        // <T:Ljava/lang/Object;>Lcom/a/Hilt_Main<TT;>;Ljava/io/Serializable;, and a superclass
        // without arguments, Lcom/a/Base;, becomes Lcom/a/Hilt_Main;.
        return signature.substring(0, start) + "L" + hilt + (args < 0 ? ";" : superType.substring(args)) + signature.substring(i);
    }
}
