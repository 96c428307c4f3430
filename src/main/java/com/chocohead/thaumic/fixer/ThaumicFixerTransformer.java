/*
 * Rewrites classes on load, picked by transformed name. In the two Thaumcraft classes, listed
 * methods become static calls into the matching Better class and a second list becomes public; the
 * two Better classes lose every method holding the placeholder string; any other class comes back
 * as the same array. rewrite does all three by reading into a ClassNode, editing the methods in
 * one pass and writing a new array.
 */
package com.chocohead.thaumic.fixer;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import net.minecraft.launchwrapper.IClassTransformer;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.LdcInsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.VarInsnNode;

/**
 * Hands Thaumcraft's aspect lookup and scan methods over to the {@link Riding} methods, opens the
 * methods they inherit, and takes out the placeholders that stand for those in the Better classes
 */
public class ThaumicFixerTransformer implements IClassTransformer {
	private static final String CRAFTING = "thaumcraft.common.lib.crafting.ThaumcraftCraftingManager";
	private static final String SCAN = "thaumcraft.common.lib.research.ScanManager";
	//Named, not loaded: a class literal would load them, and their parents, from inside the transformer
	private static final String BETTER_CRAFTING = "com.chocohead.thaumic.fixer.BetterCraftingManager";
	private static final String BETTER_SCAN = "com.chocohead.thaumic.fixer.BetterScanManager";

	@Override
	public byte[] transform(String name, String transformedName, byte[] basicClass) {
		if (CRAFTING.equals(transformedName)) {
			return rewrite(basicClass, BETTER_CRAFTING, Arrays.asList("getObjectTags"), Arrays.asList("capAspects"));
		} else if (SCAN.equals(transformedName)) {
			return rewrite(basicClass, BETTER_SCAN, Arrays.asList("generateItemHash", "isValidScanTarget", "hasBeenScanned", "completeScan", "getScanAspects"), Arrays.asList("generateEntityHash", "generateNodeAspects"));
		} else if (BETTER_CRAFTING.equals(transformedName) || BETTER_SCAN.equals(transformedName)) {
			return rewrite(basicClass, null, null, null);
		}
		return basicClass;
	}

	/**
	 * A null better selects the placeholder pass, where handedOver and opened are never read and
	 * so may be null.
	 */
	private static byte[] rewrite(byte[] basicClass, String better, List<String> handedOver, List<String> opened) {
		ClassNode node = new ClassNode();
		new ClassReader(basicClass).accept(node, 0);

		for (Iterator<MethodNode> it = node.methods.iterator(); it.hasNext();) {
			MethodNode method = it.next();
			if (better == null) {
				if (isPlaceholder(method)) it.remove();
			} else if (handedOver.contains(method.name)) {
				// Handlers and the debug variable table point at labels of the old body, so they
				// must go with it.
				method.instructions.clear();
				method.tryCatchBlocks.clear();
				method.localVariables = null;
				// Slots count from 0, so handed-over methods must be static; getOpcode picks the
				// typed load and a long or double takes two slots, e.g. (long, int) loads slots 0
				// and 2.
				int slot = 0;
				for (Type arg : Type.getArgumentTypes(method.desc)) {
					method.instructions.add(new VarInsnNode(arg.getOpcode(Opcodes.ILOAD), slot));
					slot += arg.getSize();
				}
				// Same name and descriptor as the replaced method, so the Better class needs a
				// static method with exactly that signature or the call fails when it first runs.
				method.instructions.add(new MethodInsnNode(Opcodes.INVOKESTATIC, better.replace('.', '/'), method.name, method.desc, false));
				method.instructions.add(new InsnNode(Type.getReturnType(method.desc).getOpcode(Opcodes.IRETURN)));
			} else if (opened.contains(method.name)) {
				method.access = (method.access & ~Opcodes.ACC_PRIVATE) | Opcodes.ACC_PUBLIC;
			}
		}

		// Only maxima are recomputed: the new bodies have no branches and need no stack map
		// frames, and untouched methods keep the frames read in.
		ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
		node.accept(writer);
		return writer.toByteArray();
	}

	private static boolean isPlaceholder(MethodNode method) {
		for (AbstractInsnNode insn = method.instructions.getFirst(); insn != null; insn = insn.getNext()) {
			if (insn instanceof LdcInsnNode && "I should be ASM'd away".equals(((LdcInsnNode) insn).cst)) return true;
		}
		return false;
	}
}
