/*
 * Supplies Feign with a Jackson-backed Encoder and Decoder, both built from one injected set of
 * Jackson modules. Its own set contribution is empty, so that set stays empty unless other modules
 * add to it.
 */
package feign.jackson;

import dagger.Module;
import dagger.Provides;

import feign.Feign;
import feign.codec.Decoder;
import feign.codec.Encoder;

import java.util.Collections;
import java.util.Set;

@Module(
    injects = Feign.class,
    addsTo = Feign.Defaults.class
)
public final class JacksonModule {
  @Provides
  Encoder encoder(Set<com.fasterxml.jackson.databind.Module> modules) {
    return new JacksonEncoder(modules);
  }

  @Provides
  Decoder decoder(Set<com.fasterxml.jackson.databind.Module> modules) {
    return new JacksonDecoder(modules);
  }

  @Provides(type = Provides.Type.SET_VALUES)
  Set<com.fasterxml.jackson.databind.Module> noDefaultModules() {
    return Collections.emptySet();
  }
}
