// Stand-in for launchwrapper's LaunchClassLoader: runs the registered transformers over the classes it loads.
package net.minecraft.launchwrapper;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

public class LaunchClassLoader extends URLClassLoader {
	//Left to the loader that loaded this one: java, FML's relauncher, the launchwrapper, ASM and the test runner
	private static final String[] PARENT = {"java.", "sun.", "jdk.", "cpw.mods.fml.relauncher.", "net.minecraft.launchwrapper.", "org.objectweb.asm.", "org.junit.", "junit.", "org.hamcrest."};
	private final List<IClassTransformer> transformers = new ArrayList<IClassTransformer>();

	public LaunchClassLoader(URL[] sources) {
		super(sources, null);
	}

	public void registerTransformer(String transformerClassName) {
		try {
			transformers.add((IClassTransformer) loadClass(transformerClassName).newInstance());
		} catch (Exception e) {
			// Throws, where launchwrapper logs the failure and carries on without it.
			throw new RuntimeException("Can't register transformer " + transformerClassName, e);
		}
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		for (String prefix : PARENT) {
			if (name.startsWith(prefix)) return LaunchClassLoader.class.getClassLoader().loadClass(name);
		}
		synchronized (getClassLoadingLock(name)) {
			Class<?> loaded = findLoadedClass(name);
			if (loaded != null) return loaded;
			URL source = findResource(name.replace('.', '/') + ".class");
			if (source == null) throw new ClassNotFoundException(name);
			byte[] bytes;
			try {
				URLConnection connection = source.openConnection();
				bytes = new byte[connection.getContentLength()];
				DataInputStream in = new DataInputStream(connection.getInputStream());
				in.readFully(bytes);
				in.close();
			} catch (IOException e) {
				throw new ClassNotFoundException(name, e);
			}
			for (IClassTransformer transformer : transformers) {
				// launchwrapper's second name can differ, via its rename transformer.
				bytes = transformer.transform(name, name, bytes);
			}
			return defineClass(name, bytes, 0, bytes.length);
		}
	}
}
