// Stand-in for the host's codec interface: reads a response body as the given type.
package feign.codec;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Type;

public interface Decoder {
  Object decode(Reader body, Type type) throws IOException;
}
