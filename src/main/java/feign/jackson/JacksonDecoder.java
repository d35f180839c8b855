/*
 * Reads a response body as the requested Java type through one Jackson ObjectMapper, built at
 * construction with every Jackson module in the injected set.
 */
package feign.jackson;

import com.fasterxml.jackson.databind.Module;
import com.fasterxml.jackson.databind.ObjectMapper;

import feign.codec.Decoder;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.Set;

public final class JacksonDecoder implements Decoder {
  private final ObjectMapper mapper;

  public JacksonDecoder(Set<Module> modules) {
    this.mapper = new ObjectMapper().registerModules(modules);
  }

  @Override
  public Object decode(Reader body, Type type) throws IOException {
    // constructType keeps generic arguments, so a List<Contributor> type yields Contributor
    // elements rather than plain maps.
    return mapper.readValue(body, mapper.constructType(type));
  }
}
