/*
 * Turns the provider methods of JacksonModule into Dagger bindings. getBindings registers one
 * Encoder binding and one Decoder binding, plus one contribution to the binding for the set of
 * Jackson modules. The Encoder and Decoder bindings each depend on that same set binding. The
 * Linker must call attach before get, because the field holding that set binding stays null until
 * attach runs.
 */
package feign.jackson;

import com.fasterxml.jackson.databind.Module;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;
import dagger.internal.SetBinding;

import feign.codec.Decoder;
import feign.codec.Encoder;

import java.util.Set;

import javax.inject.Provider;

/**
 * {@link ModuleAdapter} for {@link JacksonModule}, contributing bindings for
 * its {@link Encoder}, {@link Decoder} and Jackson module set providers.
 */
public final class JacksonModule$$ModuleAdapter extends ModuleAdapter<JacksonModule> {
	/**
	 * Members-injection key for Feign, matching injects = Feign.class on JacksonModule.
	 */
	private static final String[] INJECTS = { "members/feign.Feign", };
	private static final Class<?>[] STATIC_INJECTIONS = {};
	private static final Class<?>[] INCLUDES = {};

	public JacksonModule$$ModuleAdapter() {
		super(JacksonModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES,
				true, false);
	}

	@Override
	public JacksonModule newModule() {
		return new JacksonModule();
	}

	@Override
	public void getBindings(BindingsGroup map, JacksonModule module) {
		map.contributeProvidesBinding("feign.codec.Encoder",
				new EncoderProvidesAdapter(module));
		map.contributeProvidesBinding("feign.codec.Decoder",
				new DecoderProvidesAdapter(module));
		// SetBinding.add merges this contribution with any others made under the same key rather
		// than replacing them. The result is that an extra module contributed elsewhere ends up as
		// the set's only element.
		SetBinding.add(map,
				"java.util.Set<com.fasterxml.jackson.databind.Module>",
				new NoDefaultModulesProvidesAdapter(module));
	}

	/**
	 * @see JacksonModule#encoder(Set)
	 */
	public static final class EncoderProvidesAdapter
			extends ProvidesBinding<Encoder> implements Provider<Encoder> {
		private final JacksonModule module;
		private Binding<Set<Module>> modules;

		public EncoderProvidesAdapter(JacksonModule module) {
			super("feign.codec.Encoder", false,
					"feign.jackson.JacksonModule", "encoder");
			this.module = module;
			setLibrary(false);
		}

		@SuppressWarnings("unchecked")
		@Override
		public void attach(Linker linker) {
			// Looks up the shared set binding by its string key, with JacksonModule named as the
			// requester.
			modules = (Binding<Set<Module>>) linker.requestBinding(
					"java.util.Set<com.fasterxml.jackson.databind.Module>",
					JacksonModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> dependencies,
				Set<Binding<?>> injectMembers) {
			// Reports the set binding as a dependency, so the linker resolves it together with
			// this binding.
			dependencies.add(modules);
		}

		@Override
		public Encoder get() {
			// Each call reads the current set from the linked binding and passes it to
			// JacksonModule.encoder.
			return module.encoder(modules.get());
		}

	}

	/**
	 * @see JacksonModule#decoder(Set)
	 */
	public static final class DecoderProvidesAdapter
			extends ProvidesBinding<Decoder> implements Provider<Decoder> {
		private final JacksonModule module;
		private Binding<Set<Module>> modules;

		public DecoderProvidesAdapter(JacksonModule module) {
			super("feign.codec.Decoder", false,
					"feign.jackson.JacksonModule", "decoder");
			this.module = module;
			setLibrary(false);
		}

		@SuppressWarnings("unchecked")
		@Override
		public void attach(Linker linker) {
			modules = (Binding<Set<Module>>) linker.requestBinding(
					"java.util.Set<com.fasterxml.jackson.databind.Module>",
					JacksonModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> dependencies,
				Set<Binding<?>> injectMembers) {
			dependencies.add(modules);
		}

		@Override
		public Decoder get() {
			// Same pattern as the Encoder adapter: the decoder receives the same set as the
			// encoder.
			return module.decoder(modules.get());
		}

	}

	/**
	 * @see JacksonModule#noDefaultModules()
	 */
	public static final class NoDefaultModulesProvidesAdapter
			extends ProvidesBinding<Set<Module>>
			implements Provider<Set<Module>> {
		private final JacksonModule module;

		public NoDefaultModulesProvidesAdapter(JacksonModule module) {
			super("java.util.Set<com.fasterxml.jackson.databind.Module>", false,
					"feign.jackson.JacksonModule", "noDefaultModules");
			this.module = module;
			setLibrary(false);
		}

		@Override
		public Set<Module> get() {
			// Contributes the empty set returned by the module, which adds no elements to the
			// merged set.
			return module.noDefaultModules();
		}

	}

}
