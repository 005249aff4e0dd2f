package pritania.ccmp.portal.common.page;

import static org.assertj.core.api.Assertions.assertThat;

import pritania.ccmp.portal.IntegrationTest;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Select;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class PageInterceptorTest extends IntegrationTest {

    /** A query over MariaDB's sequence table, 1 to 25. */
    @Mapper
    interface SequenceMapper {
        @Select("SELECT seq FROM seq_1_to_25 ORDER BY seq")
        List<Integer> find(SearchBean<Object> searchBean);
    }

    @Autowired
    private SequenceMapper sequenceMapper;

    @Test
    void searchBeanQueryReturnsTheRowsOfItsPage() {
        List<Integer> second = sequenceMapper.find(new SearchBean<>(new Page(2, 10), null));
        assertThat(second).isEqualTo(IntStream.rangeClosed(11, 20).boxed().collect(Collectors.toList()));
        assertThat(sequenceMapper.find(new SearchBean<>(new Page(3, 10), null))).containsExactly(21, 22, 23, 24, 25);
    }
}
