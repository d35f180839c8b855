/*
 * Writes a request body as a JSON string through one Jackson ObjectMapper, built at construction
 * with every Jackson module in the injected set.
 */
package feign.jackson;

import com.fasterxml.jackson.databind.Module;
import com.fasterxml.jackson.databind.ObjectMapper;

import feign.codec.Encoder;

import java.io.IOException;
import java.util.Set;

public final class JacksonEncoder implements Encoder {
  private final ObjectMapper mapper;

  public JacksonEncoder(Set<Module> modules) {
    this.mapper = new ObjectMapper().registerModules(modules);
  }

  @Override
  public String encode(Object object) throws IOException {
    // Jackson reports serialization failures as JsonProcessingException, which is an IOException.
    return mapper.writeValueAsString(object);
  }
}
